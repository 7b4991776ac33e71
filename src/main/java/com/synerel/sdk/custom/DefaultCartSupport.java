package com.synerel.sdk.custom;

/**
 * 购物车/支付区适配的默认实现: the SDK defaults; hosts subclass it to react to pay results.
 */
public class DefaultCartSupport extends DefaultSDKSupport {
}
