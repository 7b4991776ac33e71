package com.synerel.vstrip.model.request;

/**
 * Description: 登录接口请求参数结构
 */

public class NewLoginParam extends NewBaseParam {
    /**
     * 登录用的用户名
     */
    public String username;
    /**
     * 密码
     */
    public String userpwd;
    /**
     * 验证码
     */
    public String verify_code;
    /**
     * 一次性随机数
     */
    public String nonce;
}
