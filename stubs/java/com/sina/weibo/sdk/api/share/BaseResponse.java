// Stand-in for the Weibo SDK's com.sina.weibo.sdk.api.share.BaseResponse (share).
package com.sina.weibo.sdk.api.share;

/**
 * The Weibo client's answer to a share: 0 ok, 1 cancelled, 2 failed.
 */
public class BaseResponse {

    public int errCode;

    public String errMsg;
}
