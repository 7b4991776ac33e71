package com.synerel.sdk.pay.model.request;

import com.synerel.sdk.api.VipBaseSecretParam;

/**
 * 支付请求参数
 */
public class PayRequest extends VipBaseSecretParam {

    /**
     * Order ids, comma separated
     */
    public String orders;

    /**
     * The pay service's pay type, e.g. "33" Alipay, "137" WeChat
     */
    public String payType;

    /**
     * Bank of a card payment
     */
    public String bankId;

    /**
     * "app" or "wap"
     */
    public String operate;

    public String clientType;

    public String appName;

    public String appVersion;

    public String marsCid;
}
