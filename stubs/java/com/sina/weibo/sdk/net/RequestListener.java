// Stand-in for the Weibo SDK's com.sina.weibo.sdk.net.RequestListener (Weibo open API).
package com.sina.weibo.sdk.net;

import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Receives the answer of a Weibo open API request.
 */
public interface RequestListener {

    void onComplete(String response);

    void onWeiboException(WeiboException e);
}
