package com.synerel.sdk.session.model.request;

import com.synerel.sdk.api.BaseParam;

/**
 * 注册请求参数
 */
public class RegisterParam extends BaseParam {

    public String username;

    /**
     * MD5 of the password
     */
    public String userpwd;

    /**
     * 0: female, 1: male
     */
    public String gender;

    /**
     * Risk-control session id (FDS sid)
     */
    public String nonce;

    public String verify_code;
}
