/*
 * Builds the pay service requests behind the pay pages and stores the replies in the shared cache
 * beans. aliPay and weixinPay read the order ids that the caller put in AlipayParamsCacheBean or
 * WeixinPayParamsCacheBean, so those must be set first. aliPay writes orderInfo and status back,
 * and getNewOrderInfo and AlipayParamsCacheError read them after its callback. getPayTypes fills
 * PayTypeSelectCacheBean, getBankList fills BankListCacheBean and reports by local broadcast, and
 * changeCard copies a bank from that list into the selection. Every call goes through the
 * PayManager taken from PayCreator and carries the user token and secret of the stored access
 * token.
 */
package com.synerel.sdk.pay.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.ForwardCallback;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.api.VipBaseSecretParam;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.custom.PayCreator;
import com.synerel.sdk.pay.common.PayConstants;
import com.synerel.sdk.pay.common.PayUtils;
import com.synerel.sdk.pay.manager.PayManager;
import com.synerel.sdk.pay.model.entity.AlipayParamsCacheBean;
import com.synerel.sdk.pay.model.entity.BankListCacheBean;
import com.synerel.sdk.pay.model.entity.PayTypeSelectCacheBean;
import com.synerel.sdk.pay.model.entity.PayTypeSelectModel;
import com.synerel.sdk.pay.model.entity.PayTypeSupportModel;
import com.synerel.sdk.pay.model.entity.WeixinPayParamsCacheBean;
import com.synerel.sdk.pay.model.request.PayRequest;
import com.synerel.sdk.pay.model.response.AlipayResult;
import com.synerel.sdk.pay.model.response.BankListResult;
import com.synerel.sdk.pay.model.response.PayTypesResult;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;

import java.util.ArrayList;

/**
 * Pay logic behind the pay pages: gets the parameters of a payment from the pay service and keeps
 * them in the cache beans, and loads the pay types and banks. Hosts subclass it to use their own
 * pay service.
 */
public class PayController {

    /**
     * Sent when a bank list load ends, with code 200 for success under "pay_result_code".
     */
    public static final String ACTION_GET_BANKLIST_RESULT = "action_get_banklist_result";
    /**
     * Listeners compare the code with BANKLIST_RESULT_SUCCESS. Any failure, whether from the
     * service or from the network, sends BANKLIST_RESULT_FAIL.
     */
    public static final int BANKLIST_RESULT_SUCCESS = 200;
    public static final int BANKLIST_RESULT_FAIL = -1;

    /**
     * These are the pay service's own pay type codes, sent as PayRequest.payType. They differ from
     * the PayConstants.PAY_TYPE_* values kept in PayTypeSelectModel; for example, Alipay is 4
     * there but "33" here.
     */
    private static final String PAY_TYPE_ALIPAY = "33";
    private static final String PAY_TYPE_WEIXIN = "137";

    /**
     * Called when the parameters of a payment are there, or failed (see AlipayParamsCacheError).
     */
    public interface redirectToPaymentCallBack {
        /**
         * Takes no arguments, so the implementation reads the outcome afterwards from
         * AlipayParamsCacheBean: orderInfo for the string and status for success or failure.
         */
        void callback();
    }

    /**
     * Taken from PayCreator when the controller is built. It is protected so that subclasses can
     * put their own manager in its place.
     */
    protected PayManager payManager = PayCreator.getPayManager();

    /**
     * The order string for Alipay's PayTask.
     */
    public String getNewOrderInfo() {
        // Null until aliPay has succeeded, and null again after an aliPay failure or
        // Order.resetOrder.
        return AlipayParamsCacheBean.getInstance().orderInfo;
    }

    /**
     * Gets the signed order string for the orders in AlipayParamsCacheBean, then calls back, also
     * when that failed.
     */
    public void aliPay(Activity activity, final redirectToPaymentCallBack redirectToPaymentCallBack) {
        final AlipayParamsCacheBean cacheBean = AlipayParamsCacheBean.getInstance();
        // The orders are read at call time, so AlipayParamsCacheBean.orders must already hold the
        // ids to pay.
        PayRequest request = genPayRequest(activity, cacheBean.orders, PAY_TYPE_ALIPAY);
        payManager.aliPay(request, new VipAPICallback() {
            @Override
            public void onSuccess(Object result) {
                cacheBean.orderInfo = ((AlipayResult) result).data;
                // An empty or missing string counts as failure. Data "" gives status "-1", so
                // AlipayParamsCacheError is true; any non-empty string gives "1".
                cacheBean.status = TextUtils.isEmpty(cacheBean.orderInfo) ? "-1" : "1";
                redirectToPaymentCallBack.callback();
            }

            @Override
            public void onFailed(VipAPIStatus status) {
                // Clears any string left by an earlier payment, so a stale orderInfo cannot reach
                // PayTask after a failure.
                cacheBean.orderInfo = null;
                cacheBean.status = "-1";
                redirectToPaymentCallBack.callback();
            }

            @Override
            public void onFailed(AjaxStatus status) {
                // Network failures are folded into the service-failure path, so both leave the
                // same cache state and both call back.
                onFailed(new VipAPIStatus(status.getCode(), status.getMessage()));
            }
        });
    }

    public boolean AlipayParamsCacheError() {
        // True only when the last aliPay set "-1". A null status, as before any attempt or after
        // resetOrder, gives false.
        return "-1".equals(AlipayParamsCacheBean.getInstance().status);
    }

    /**
     * Gets the WeChat pay parameters for the orders in WeixinPayParamsCacheBean; onSuccess
     * receives a WeixinPayResponse or null.
     */
    public void weixinPay(Activity activity, VipAPICallback callback) {
        // The orders come from WeixinPayParamsCacheBean, which must be filled before this call.
        PayRequest request = genPayRequest(activity, WeixinPayParamsCacheBean.getInstance().orders, PAY_TYPE_WEIXIN);
        payManager.weixinPay(request, callback);
    }

    /**
     * Loads the pay types into PayTypeSelectCacheBean.payTypeSupportModel; onSuccess receives it.
     */
    public void getPayTypes(final VipAPICallback callback) {
        // Only onSuccess is overridden here; the other outcomes are left to ForwardCallback, which
        // is built around callback.
        payManager.getPayTypes(genUserParam(), new ForwardCallback(callback) {
            @Override
            public void onSuccess(Object result) {
                PayTypeSupportModel supportModel = ((PayTypesResult) result).data;
                // A reply without data reports onNoResult and leaves the previously cached support
                // model in place.
                if (supportModel == null) {
                    callback.onNoResult();
                    return;
                }
                PayTypeSelectCacheBean.getInstance().payTypeSupportModel = supportModel;
                callback.onSuccess(supportModel);
            }
        });
    }

    /**
     * Loads the banks into BankListCacheBean, then broadcasts ACTION_GET_BANKLIST_RESULT.
     */
    public void getBankList(Context context) {
        // Unlike getPayTypes, the outcome goes out by broadcast, not a callback, so a page must
        // register for ACTION_GET_BANKLIST_RESULT before calling.
        payManager.getBankList(genUserParam(), new VipAPICallback() {
            @Override
            public void onSuccess(Object result) {
                BankListResult.Data data = ((BankListResult) result).data;
                BankListCacheBean cacheBean = BankListCacheBean.getInstance();
                // A missing data object or missing list becomes an empty list, so a successful
                // load never leaves null lists. For example, data with only debitList leaves
                // creditList empty.
                cacheBean.creditList = data == null || data.creditList == null
                        ? new ArrayList<BankListCacheBean.Bank>() : data.creditList;
                cacheBean.debitList = data == null || data.debitList == null
                        ? new ArrayList<BankListCacheBean.Bank>() : data.debitList;
                sendBankListResult(BANKLIST_RESULT_SUCCESS);
            }

            @Override
            public void onFailed(VipAPIStatus status) {
                // Both failure paths keep the previously loaded lists and only report the failure.
                sendBankListResult(BANKLIST_RESULT_FAIL);
            }

            @Override
            public void onFailed(AjaxStatus status) {
                sendBankListResult(BANKLIST_RESULT_FAIL);
            }
        });
    }

    private void sendBankListResult(int code) {
        Intent intent = new Intent(ACTION_GET_BANKLIST_RESULT);
        intent.putExtra(PayConstants.EXTRA_PAY_RESULT_CODE, code);
        LocalBroadcasts.sendLocalBroadcast(intent);
    }

    /**
     * Makes the chosen bank the card to pay with.
     */
    public void changeCard(Context context, boolean isCreditCard, int selectIndex) {
        // selectIndex must lie within the chosen list as last loaded. An index outside it throws
        // IndexOutOfBoundsException from List.get, and nothing is changed.
        BankListCacheBean cacheBean = BankListCacheBean.getInstance();
        PayTypeSelectModel model = PayTypeSelectCacheBean.getInstance().payTypeSelectModel;
        model.bank = isCreditCard ? cacheBean.creditList.get(selectIndex) : cacheBean.debitList.get(selectIndex);
        // Choosing a bank also switches the selection to card payment, so Pay.excutePay takes its
        // bank card branch.
        model.selectPayType = PayConstants.PAY_TYPE_BANK_CARD;
    }

    /**
     * Sets operate to "app", so the pay service answers with the pay app's parameters. bankId is
     * left unset. The method is protected so that subclasses can adjust the request.
     */
    protected PayRequest genPayRequest(Context context, String orders, String payType) {
        PayRequest request = new PayRequest();
        request.operate = PayConstants.OPERATE;
        request.orders = orders;
        request.payType = payType;
        // Both the token and the secret are read from the stored access token, one readAccessToken
        // call each.
        request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
        request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        request.clientType = PayConstants.CLIENTTYPE;
        request.appName = PayConstants.APPNAME;
        request.appVersion = PayConstants.APP_VERSION;
        // marsCid carries the device's installation id from DeviceUuidFactory.
        request.marsCid = PayUtils.getMid(context);
        return request;
    }

    /**
     * Carries only the user token and secret, which is all the pay-types and bank-list calls send.
     */
    private VipBaseSecretParam genUserParam() {
        VipBaseSecretParam param = new VipBaseSecretParam();
        param.user_token = UserEntityKeeper.readAccessToken().getUserToken();
        param.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        return param;
    }
}
