// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelpay.PayReq (pay).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Asks WeChat to pay an order prepared by the server.
 */
public class PayReq extends BaseReq {

    public String appId;

    public String partnerId;

    public String prepayId;

    public String packageValue;

    public String nonceStr;

    public String timeStamp;

    public String sign;
}
