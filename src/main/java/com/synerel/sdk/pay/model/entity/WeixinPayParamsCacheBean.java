package com.synerel.sdk.pay.model.entity;

/**
 * The WeChat payment under way: the orders to pay, set before WeixinPayActivity starts.
 */
public class WeixinPayParamsCacheBean {

    private static WeixinPayParamsCacheBean sInstance = new WeixinPayParamsCacheBean();

    public static WeixinPayParamsCacheBean getInstance() {
        return sInstance;
    }

    private WeixinPayParamsCacheBean() {
    }

    /**
     * Order ids, comma separated
     */
    public String orders;
}
