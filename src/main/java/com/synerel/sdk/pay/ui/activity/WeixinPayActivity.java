/*
 * Runs a WeChat payment without showing a page. initData checks that WeChat is installed, asks the
 * PayController from PayCreator for the pay parameters, copies them into a PayReq and sends it to
 * WeChat. Every failure goes through payFailed, which shows a toast, broadcasts a failed result
 * for Pay's receiver and finishes. When the request is sent, the activity finishes without
 * broadcasting, leaving the result to WeChat's reply.
 */
package com.synerel.sdk.pay.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.custom.PayCreator;
import com.synerel.sdk.customui.activity.BaseActivity;
import com.synerel.sdk.pay.common.PayConstants;
import com.synerel.sdk.pay.model.response.WeixinPayResponse;
import com.synerel.sdk.session.otherplatform.weixin.Constants;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Has no UI of its own. Gets the WeChat pay parameters for the orders in
 * WeixinPayParamsCacheBean and hands the payment to WeChat, whose answer reaches the app's
 * WXPayEntryActivity. When WeChat is missing or the parameters cannot be had, it broadcasts
 * "action_pay_result" with code 200 itself. It finishes either way.
 */
public class WeixinPayActivity extends BaseActivity {

    protected IWXAPI mWXApi;

    @Override
    protected int provideLayoutResId() {
        return 0;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Registers the app id with WeChat before any request is sent. mWXApi is kept in a field
        // because the pay callback, which runs later, sends through it.
        mWXApi = WXAPIFactory.createWXAPI(this, Constants.APP_ID, false);
        mWXApi.registerApp(Constants.APP_ID);
        // Checked before the network call, so no pay parameters are requested when WeChat is
        // missing.
        if (!mWXApi.isWXAppInstalled()) {
            payFailed("未安装微信");
            return;
        }
        PayCreator.getPayController().weixinPay(this, new VipAPICallback() {
            @Override
            public void onSuccess(Object result) {
                WeixinPayResponse response = (WeixinPayResponse) result;
                // PayManager.weixinPay passes null when the reply had no data, so both null cases
                // end as a failed payment.
                if (response == null || response.content == null) {
                    payFailed("微信支付参数获取失败");
                    return;
                }
                PayReq req = new PayReq();
                req.appId = response.content.appid;
                req.partnerId = response.content.partnerid;
                req.prepayId = response.content.prepayid;
                req.packageValue = response.content.packageValue;
                req.nonceStr = response.content.noncestr;
                req.timeStamp = response.content.timestamp;
                req.sign = response.content.sign;
                // sendReq returns false when the request could not be handed to WeChat. Only then
                // is a failure broadcast; otherwise the result arrives later through WeChat.
                if (!mWXApi.sendReq(req)) {
                    payFailed("微信支付启动失败");
                    return;
                }
                finish();
            }

            @Override
            public void onFailed(VipAPIStatus status) {
                // Both failure kinds broadcast code 200 with the status message, so Pay's receiver
                // reports a failed payment and opens the order flow's failed page.
                payFailed(status.getMessage());
            }

            @Override
            public void onFailed(AjaxStatus status) {
                payFailed(status.getMessage());
            }
        });
    }

    @Override
    protected boolean isCpEnabled() {
        return false;
    }

    private void payFailed(String message) {
        // The message also goes out under EXTRA_PAY_RESULT_MSG, though Pay's receiver reads only
        // the code.
        ToastUtils.showToast(message);
        Intent intent = new Intent(PayConstants.ACTION_PAY_RESULT);
        intent.putExtra(PayConstants.EXTRA_PAY_RESULT_CODE, PayConstants.PAY_RESULT_FAIL);
        intent.putExtra(PayConstants.EXTRA_PAY_RESULT_MSG, message);
        LocalBroadcasts.sendLocalBroadcast(intent);
        finish();
    }
}
