// Stand-in for the Weibo SDK's com.sina.weibo.sdk.exception.WeiboException (sign-in, share).
package com.sina.weibo.sdk.exception;

/**
 * A failed Weibo call.
 */
public class WeiboException extends RuntimeException {

    public WeiboException(String message) {
        super(message);
    }
}
