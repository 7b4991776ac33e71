// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseReq (sign-in, share, pay).
package com.tencent.mm.sdk.modelbase;

/**
 * A request to WeChat.
 */
public abstract class BaseReq {

    /** Identifies the request in WeChat's answer. */
    public String transaction;
}
