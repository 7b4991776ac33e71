/*
 * Builds and caches payment parameters for the aliPay flow on top of the SDK PayController. aliPay
 * builds an SDK PayRequest from the cached orders and the stored access token and sends it through
 * payManager. On success it parses the returned JSON into the AlipayCacheBean singleton; on
 * failure it marks that bean with status -1. Both paths then call the redirect callback, so the
 * callback alone does not signal success, and AlipayParamsCacheError tells the two apart before
 * getNewOrderInfo serializes the cached fields.
 */
package com.jalsalia.vswlx.view.pay;

import android.app.Activity;

import com.google.gson.Gson;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.pay.common.PayConstants;
import com.synerel.sdk.pay.common.PayUtils;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vswlx.view.pay.model.response.AlipayResponse;
import com.jalsalia.vswlx.view.pay.model.response.entity.alipay.AlipayCacheBean;

public class PayController extends com.synerel.sdk.pay.control.PayController {

    @Override
    public String getNewOrderInfo() {
        // Reads the fields that parseAlipayModel stored, so it is meant to run after a successful
        // aliPay.
        AlipayCacheBean mCacheBean = AlipayCacheBean.getInstance();

        StringBuilder sb = new StringBuilder();
        // Each value is wrapped in double quotes and pairs are joined by &, e.g.
        // service="x"&partner="y"..., ending with sign_type and then sign.
        sb.append("service=\"");
        sb.append(mCacheBean.service + "\"");
        sb.append("&partner=\"");
        sb.append(mCacheBean.partner);
        sb.append("\"&_input_charset=\"");
        sb.append(mCacheBean._input_charset);
        sb.append("\"&notify_url=\"");
        sb.append(mCacheBean.notify_url);
        sb.append("\"&out_trade_no=\"");
        sb.append(mCacheBean.out_trade_no);
        sb.append("\"&subject=\"");
        sb.append(mCacheBean.subject);
        sb.append("\"&payment_type=\"");
        sb.append(mCacheBean.payment_type);
        sb.append("\"&seller_id=\"");
        sb.append(mCacheBean.seller_id);
        sb.append("\"&total_fee=\"");
        sb.append(mCacheBean.total_fee);
        sb.append("\"&body=\"");
        sb.append(mCacheBean.body);
        sb.append("\"&it_b_pay=\"");
        sb.append(mCacheBean.it_b_pay);
        sb.append("\"&show_url=\"");
        sb.append(mCacheBean.show_url);
        sb.append("\"&");
        // The sign type is always the literal RSA, not the sign_type field that parseAlipayModel
        // copied.
        sb.append(getSignTypeString());
        sb.append("&sign=\"");
        sb.append(mCacheBean.sign);
        sb.append("\"");
        return new String(sb);
    }

    @Override
    public void aliPay(Activity activity, final redirectToPaymentCallBack redirectPaymentCallBack) {
        com.synerel.sdk.pay.model.request.PayRequest payRequest = genAliPayRequest(activity);
        payManager.aliPay(payRequest, new VipAPICallback() {
            @Override
            public void onSuccess(Object resultObj) {
                // The cast matches what PayManager.aliPay in this package hands to onSuccess.
                AlipayResponse object = (AlipayResponse) resultObj;
                parseAlipayModel(object);
                // Runs after parsing, so the bean is already updated, or marked -1, when the
                // redirect happens.
                redirectPaymentCallBack.callback();
            }

            // 当请求支付宝支付的信息返回失败的时候，设置缓存AlipayMaramsCache为错误状态
            @Override
            public void onFailed(VipAPIStatus status) {
                setAlipayMaramsCacheError();
                redirectPaymentCallBack.callback();
            }
        });
    }

    /*
     * 设置支付宝的缓存bean为-1错误状态
     */
    private void setAlipayMaramsCacheError() {
        // Only status is set; the other fields keep the values from any earlier payment.
        AlipayCacheBean.getInstance().status = "-1";
    }

    // 把返回的支付宝支付参数解析成bean 存入缓存
    private void parseAlipayModel(AlipayResponse resonse) {
        AlipayResponse.Content data;
        String dataString = resonse.data;
        // data is a JSON string nested inside the response, hence the second Gson parse.
        data = new Gson().fromJson(dataString, AlipayResponse.Content.class);
        // Null content, a null status or a status of -1 all count as failure; any other status
        // copies every field into the singleton.
        if (data != null && data.status != null && !data.status.equals("-1")) {
            AlipayCacheBean model = AlipayCacheBean.getInstance();
            model.status = data.status;
            model.it_b_pay = data.it_b_pay;
            model.partner = data.partner;
            model.notify_url = data.notify_url;
            model.seller = data.seller;
            model.out_trade_no = data.out_trade_no;
            model.subject = data.subject;
            model.body = data.body;
            model.total_fee = data.total_fee;
            model.sign = data.sign;
            model.pay_sn = data.pay_sn;
            model.service = data.service;
            model._input_charset = data._input_charset;
            model.payment_type = data.payment_type;
            model.seller_id = data.seller_id;
            model.show_url = data.show_url;
            model.sign_type = data.sign_type;
        } else {
            setAlipayMaramsCacheError();
        }
    }

    private String getSignTypeString() {
        return "sign_type=\"RSA\"";
    }

    private com.synerel.sdk.pay.model.request.PayRequest genAliPayRequest(Activity activity) {
        com.synerel.sdk.pay.model.request.PayRequest mRequest = new com.synerel.sdk.pay.model.request.PayRequest();
        // payType is fixed at 33 here, but PayManager.aliPay sends 108 in its place; orders and
        // the token come from the cached bean and UserEntityKeeper.
        mRequest.operate = PayConstants.OPERATE;
        mRequest.orders = AlipayCacheBean.getInstance().orders;
        mRequest.payType = "33";
        mRequest.user_token = UserEntityKeeper.readAccessToken().getUserToken();
        mRequest.clientType = PayConstants.CLIENTTYPE;
        mRequest.appName = PayConstants.APPNAME;
        mRequest.appVersion = PayConstants.APP_VERSION;
        mRequest.marsCid = PayUtils.getMid(activity);
        mRequest.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        return mRequest;
    }

    @Override
    public boolean AlipayParamsCacheError() {
        AlipayCacheBean mCacheBean = AlipayCacheBean.getInstance();
        // Only a status of exactly -1 reports an error; any other value, including one left by an
        // earlier success, reports none.
        if (mCacheBean.status.equals("-1")) {
            return true;
        } else {
            return false;
        }
    }

}
