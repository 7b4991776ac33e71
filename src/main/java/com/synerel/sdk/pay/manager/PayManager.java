/*
 * Posts each pay request to its PayApi address through AQueryCallbackUtil.commonPost, which is
 * given the result class for the reply and the callback that receives it. aliPay, getPayTypes and
 * getBankList pass the caller's callback straight through. Only weixinPay wraps it, to reshape the
 * reply before the caller sees it.
 */
package com.synerel.sdk.pay.manager;

import com.synerel.sdk.api.AQueryCallbackUtil;
import com.synerel.sdk.api.ForwardCallback;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipBaseSecretParam;
import com.synerel.sdk.pay.manager.api.PayApi;
import com.synerel.sdk.pay.model.request.PayRequest;
import com.synerel.sdk.pay.model.response.AlipayResult;
import com.synerel.sdk.pay.model.response.BankListResult;
import com.synerel.sdk.pay.model.response.PayTypesResult;
import com.synerel.sdk.pay.model.response.WeixinPayResponse;
import com.synerel.sdk.pay.model.response.WeixinPayResult;

/**
 * Calls to the pay service. Hosts may subclass it to reach their own pay service.
 */
public class PayManager {

    /**
     * onSuccess receives a WeixinPayResponse, or null when the reply had no parameters.
     */
    public void weixinPay(PayRequest request, final VipAPICallback callBack) {
        // Only onSuccess is overridden; the failure outcomes stay with ForwardCallback, built
        // around callBack.
        AQueryCallbackUtil.commonPost(PayApi.getPayUrl(), request, WeixinPayResult.class, new ForwardCallback(callBack) {
            @Override
            public void onSuccess(Object result) {
                WeixinPayResponse response = null;
                WeixinPayResult weixinPayResult = (WeixinPayResult) result;
                // The reply's data becomes content, with status set to "1". When data is null, the
                // caller gets null rather than a response with empty content, and
                // WeixinPayActivity treats that null as a failed payment.
                if (weixinPayResult.data != null) {
                    response = new WeixinPayResponse();
                    response.status = "1";
                    response.content = weixinPayResult.data;
                }
                callBack.onSuccess(response);
            }
        });
    }

    /**
     * onSuccess receives an AlipayResult.
     */
    public void aliPay(PayRequest request, VipAPICallback callBack) {
        AQueryCallbackUtil.commonPost(PayApi.getPayUrl(), request, AlipayResult.class, callBack);
    }

    /**
     * onSuccess receives a PayTypesResult.
     */
    public void getPayTypes(VipBaseSecretParam request, VipAPICallback callBack) {
        AQueryCallbackUtil.commonPost(PayApi.getPayTypesUrl(), request, PayTypesResult.class, callBack);
    }

    /**
     * onSuccess receives a BankListResult.
     */
    public void getBankList(VipBaseSecretParam request, VipAPICallback callBack) {
        AQueryCallbackUtil.commonPost(PayApi.getBankListUrl(), request, BankListResult.class, callBack);
    }
}
