package com.synerel.sdk.session.otherplatform.weixin;

/**
 * A WeChat access token as the WeChat token call returns it.
 */
public class WXAccessToken {

    public String access_token;

    /**
     * Seconds the token stays valid
     */
    public long expires_in;

    public String refresh_token;

    public String openid;
}
