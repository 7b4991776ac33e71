/*
 * Overrides the SDK PayManager's two payment calls so that both post to the same pay endpoint,
 * using a PayRequest that carries only the order id and a pay type. weixinPay uses the payType
 * from the SDK request. It unpacks the JSON string in data into the SDK's WeixinPayResponse with
 * status 1 and passes that on. aliPay uses the fixed type 108 and passes the AlipayResponse on
 * unchanged for PayController to parse. In both, failures reach the caller's callback after the
 * base onFailed runs.
 */
package com.jalsalia.vswlx.view.pay;

import com.google.gson.Gson;
import com.synerel.sdk.api.AQueryCallbackUtil;
import com.synerel.sdk.api.BaseParam;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.jalsalia.vswlx.view.pay.model.response.AlipayResponse;
import com.jalsalia.vswlx.view.pay.model.response.WeixinPayResponse;

public class PayManager extends com.synerel.sdk.pay.manager.PayManager {

    @Override
    public void weixinPay(final com.synerel.sdk.pay.model.request.PayRequest mWeixinPayRequest, final VipAPICallback callBack) {
        AQueryCallbackUtil.commonPost("https://api.shop.example/mobile-api/pay/pay/v1",
                getRequest(mWeixinPayRequest, mWeixinPayRequest.payType),
                WeixinPayResponse.class,
                new VipAPICallback() {
                    @Override
                    public void onSuccess(Object wResultObj) {
                        // The base onSuccess runs first, then the result is reshaped for the SDK
                        // callback.
                        super.onSuccess(wResultObj);
                        WeixinPayResponse wr = (WeixinPayResponse) wResultObj;
                        com.synerel.sdk.pay.model.response.WeixinPayResponse resonse = null;
                        // With no response or no data, resonse stays null and callBack.onSuccess
                        // receives null rather than onFailed being called.
                        if (wr != null && wr.data != null) {
                            WeixinPayResponse.Content content;
                            String dataString = wr.data;
                            // data holds a JSON string, parsed a second time into the local
                            // Content type.
                            content = new Gson().fromJson(dataString, WeixinPayResponse.Content.class);
                            resonse = new com.synerel.sdk.pay.model.response.WeixinPayResponse();
                            resonse.content = new com.synerel.sdk.pay.model.response.WeixinPayResponse.Content();
                            // Status 1 is set whenever data exists; the seven payment fields are
                            // copied one to one.
                            resonse.status = "1";
                            resonse.content.appid = content.appid;
                            resonse.content.noncestr = content.noncestr;
                            resonse.content.packageValue = content.packageValue;
                            resonse.content.partnerid = content.partnerid;
                            resonse.content.prepayid = content.prepayid;
                            resonse.content.sign = content.sign;
                            resonse.content.timestamp = content.timestamp;
                        }
                        callBack.onSuccess(resonse);
                    }

                    @Override
                    public void onFailed(VipAPIStatus wApiStatus) {
                        super.onFailed(wApiStatus);
                        callBack.onFailed(wApiStatus);
                    }
                });

    }

    @Override
    public void aliPay(final com.synerel.sdk.pay.model.request.PayRequest mAliPayRequest, final VipAPICallback callBack) {
        // Type 108 is fixed here whatever payType mAliPayRequest holds.
        AQueryCallbackUtil.commonPost("https://api.shop.example/mobile-api/pay/pay/v1",
                getRequest(mAliPayRequest, "108"),
                AlipayResponse.class,
                new VipAPICallback() {
                    @Override
                    public void onSuccess(Object aResultObj) {
                        super.onSuccess(aResultObj);
                        AlipayResponse ar = (AlipayResponse) aResultObj;
                        callBack.onSuccess(ar);
                    }

                    @Override
                    public void onFailed(VipAPIStatus aApiStatus) {
                        super.onFailed(aApiStatus);
                        callBack.onFailed(aApiStatus);
                    }
                });
    }

    private BaseParam getRequest(com.synerel.sdk.pay.model.request.PayRequest sdkRequest, String payType) {
        PayRequest request = new PayRequest();
        // 这里需要转换一层
        request.orderId = sdkRequest.orders;
        request.payType = payType;
        return request;
    }

}
