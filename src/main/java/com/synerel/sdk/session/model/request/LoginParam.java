package com.synerel.sdk.session.model.request;

import com.synerel.sdk.api.BaseParam;

/**
 * 登录请求参数
 */
public class LoginParam extends BaseParam {

    public String username;

    /**
     * MD5 of the password
     */
    public String userpwd;

    /**
     * Risk-control session id (FDS sid)
     */
    public String nonce;

    public String verify_code;
}
