package com.synerel.sdk.session.otherplatform.weibo;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Result of a Weibo authorization started with WBAuth.
 */
public interface WBAuthCallback {

    /**
     * @param success     true with a valid token, which is already stored
     * @param accessToken the token, or null when cancelled or failed
     */
    void callback(boolean success, Oauth2AccessToken accessToken);
}
