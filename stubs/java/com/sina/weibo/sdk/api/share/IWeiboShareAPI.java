// Stand-in for the Weibo SDK's com.sina.weibo.sdk.api.share.IWeiboShareAPI (share).
package com.sina.weibo.sdk.api.share;

/**
 * The app's link to the Weibo client for sharing.
 */
public interface IWeiboShareAPI {
}
