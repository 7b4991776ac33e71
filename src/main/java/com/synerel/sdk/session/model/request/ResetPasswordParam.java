package com.synerel.sdk.session.model.request;

import com.synerel.sdk.api.BaseParam;

/**
 * Sets a new password with the SMS verification code sent before.
 */
public class ResetPasswordParam extends BaseParam {

    public String phoneOrMail;

    public String smsVerifyType;

    public String smsVerifyCode;

    /**
     * Id of the code request, from VerifyCodeResult
     */
    public String ssid;

    /**
     * MD5 of the new password
     */
    public String newPassword;
}
