/*
 * Password change request with a new password, an SMS code and its type, and mid 11.
 */
package com.synerel.vstrip.model.request;

public class UpdatePasswordReq extends BaseRequest {

    public String ssid, mid = "11", ip, newPassword, phoneOrMail, smsVerifyCode, smsVerifyType;


}
