// Stand-in for the Weibo SDK's com.sina.weibo.sdk.api.share.IWeiboHandler (share).
package com.sina.weibo.sdk.api.share;

/**
 * Handlers for what the Weibo client sends back.
 */
public interface IWeiboHandler {

    /**
     * Receives the Weibo client's answer to a share.
     */
    interface Response {
        void onResponse(BaseResponse baseResponse);
    }
}
