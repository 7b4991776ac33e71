// Stand-in for the Weibo SDK's com.sina.weibo.sdk.net.AsyncWeiboRunner (Weibo open API): no request is sent.
package com.sina.weibo.sdk.net;

import android.content.Context;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Sends Weibo open API requests. Weibo is not available here, so every request fails at once.
 */
public class AsyncWeiboRunner {

    public AsyncWeiboRunner(Context context) {
    }

    /**
     * Tells the listener, on the calling thread, that the request failed.
     */
    public void requestAsync(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
        listener.onWeiboException(new WeiboException("Weibo is not available"));
    }
}
