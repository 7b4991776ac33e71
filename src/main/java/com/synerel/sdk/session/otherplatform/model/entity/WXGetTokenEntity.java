package com.synerel.sdk.session.otherplatform.model.entity;

/**
 * Reply of the WeChat code-for-token call (sns/oauth2/access_token). On error WeChat sends errcode
 * and errmsg instead, and access_token stays null.
 */
public class WXGetTokenEntity {

    public String access_token;

    /**
     * Seconds the token stays valid
     */
    public long expires_in;

    public String refresh_token;

    public String openid;

    public String scope;
}
