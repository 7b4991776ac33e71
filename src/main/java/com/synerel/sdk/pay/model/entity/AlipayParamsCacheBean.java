package com.synerel.sdk.pay.model.entity;

/**
 * The Alipay payment under way: the orders to pay, set before AliPayActivity starts, and the
 * signed order string the pay service returned for them.
 */
public class AlipayParamsCacheBean {

    private static AlipayParamsCacheBean sInstance = new AlipayParamsCacheBean();

    public static AlipayParamsCacheBean getInstance() {
        return sInstance;
    }

    private AlipayParamsCacheBean() {
    }

    /**
     * Order ids, comma separated
     */
    public String orders;

    /**
     * The order string handed to Alipay's PayTask
     */
    public String orderInfo;

    /**
     * "-1" when getting the order string failed
     */
    public String status;
}
