/*
 * Registration request built on NewBaseParam, carrying credentials, an SMS code with its verify
 * type, a nonce and ids, with gender 0 and source android_pad by default.
 */
package com.synerel.vstrip.model.request;

/**
 * Description: 用户注册请求参数类
 */

public class NewRegistParam extends NewBaseParam {
    /**
     * 注册用户名
     */
    public String username;
    /**
     * 密码
     */
    public String userpwd;
    /**
     * 性别
     */
    public String gender = "0";
    /**
     * 来源
     */
    public String source = "android_pad";
    /**
     * Verification type that phoneOrMail and smsVerifyCode are tied to.
     */
    public String smsVerifyType = "VERIFY_WMLX_APP_REGISTER";
    /**
     * 手机或邮箱 对应smsVerifyType
     */
    public String phoneOrMail;
    /**
     * 已发送的手机验证码
     */
    public String smsVerifyCode;
    /**
     * 一次性随机数
     */
    public String nonce;
    public String ssid;
    public String userId;
    public String mid;

    /**
     * 验证码
     */
    public String verify_code;
}
