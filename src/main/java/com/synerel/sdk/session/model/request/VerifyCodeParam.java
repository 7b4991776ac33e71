package com.synerel.sdk.session.model.request;

import com.synerel.sdk.api.BaseParam;

/**
 * Asks for an SMS verification code.
 */
public class VerifyCodeParam extends BaseParam {

    public String verificationType;

    public String phoneOrMail;
}
