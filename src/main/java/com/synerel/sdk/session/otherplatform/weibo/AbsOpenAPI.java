package com.synerel.sdk.session.otherplatform.weibo;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.AsyncWeiboRunner;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * Base of the Weibo open API calls: each call is signed with the user's access token.
 */
public abstract class AbsOpenAPI {

    protected Oauth2AccessToken mAccessToken;

    public AbsOpenAPI(Oauth2AccessToken accessToken) {
        mAccessToken = accessToken;
    }

    /**
     * Sends the call in the background; the answer goes to listener. Without a valid token the
     * listener gets a WeiboException and nothing is sent.
     *
     * @param httpMethod "GET" or "POST"
     */
    protected void requestAsync(Context context, String url, WeiboParameters params, String httpMethod,
                                RequestListener listener) {
        if (!mAccessToken.isSessionValid()) {
            listener.onWeiboException(new WeiboException("access token is invalid"));
            return;
        }
        params.put("access_token", mAccessToken.getToken());
        new AsyncWeiboRunner(context).requestAsync(url, params, httpMethod, listener);
    }
}
