package com.synerel.sdk.pay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.custom.CartSupport;
import com.synerel.sdk.custom.PayCreator;
import com.synerel.sdk.order.OrderCreator;
import com.synerel.sdk.pay.common.PayConstants;
import com.synerel.sdk.pay.model.entity.PayTypeSelectCacheBean;

/**
 * Entry point of the pay module. excutePay opens the page of the chosen pay type and waits for
 * its "action_pay_result" broadcast: success goes to CartSupport.onPaySuccess; failure and cancel
 * go to CartSupport.onPayFailed and to the order flow's failed or cancel page.
 */
public class Pay {

    private static PayResultReceiver sPayResultReceiver;

    /**
     * Pays the orders with the pay type chosen in PayTypeSelectCacheBean. Cash or card on
     * delivery needs no payment now and counts as paid.
     *
     * @param orderId order ids, comma separated
     */
    public static void excutePay(Activity activity, String orderId) {
        int payType = PayTypeSelectCacheBean.getInstance().payTypeSelectModel.selectPayType;
        switch (payType) {
            case PayConstants.PAY_TYPE_WEIXIN:
                waitForResult(activity);
                PayCreator.getPayFlow().enterWeiXinPay(activity, orderId);
                break;
            case PayConstants.PAY_TYPE_ALIPAY:
                waitForResult(activity);
                PayCreator.getPayFlow().enterAliPay(activity, orderId);
                break;
            case PayConstants.PAY_TYPE_BANK_CARD:
                waitForResult(activity);
                PayCreator.getPayFlow().enterBankCardPay(activity, orderId);
                break;
            case PayConstants.PAY_TYPE_COD_CASH:
            case PayConstants.PAY_TYPE_COD_CARD:
                CartSupport.onPaySuccess(activity);
                break;
            default:
                break;
        }
    }

    /**
     * Neither the Alipay app nor its pay service is installed: tells the user and reports the
     * payment as failed.
     */
    public static void processNoAliClientInstalled(Activity activity) {
        CartSupport.showTip(activity, activity.getString(R.string.pay_ali_pay_no_find_zhifubao));
        CartSupport.onPayFailed(activity);
    }

    /**
     * Listens for the result of one payment; a payment started again replaces the listener.
     */
    private static synchronized void waitForResult(Context context) {
        if (sPayResultReceiver != null) {
            LocalBroadcasts.unregisterLocalReceiver(sPayResultReceiver);
        }
        sPayResultReceiver = new PayResultReceiver(context);
        LocalBroadcasts.registerLocalReceiver(sPayResultReceiver, PayConstants.ACTION_PAY_RESULT);
    }

    private static class PayResultReceiver extends BroadcastReceiver {

        private final Context mContext;

        PayResultReceiver(Context context) {
            mContext = context;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            synchronized (Pay.class) {
                LocalBroadcasts.unregisterLocalReceiver(this);
                if (sPayResultReceiver == this) {
                    sPayResultReceiver = null;
                }
            }
            int code = intent.getIntExtra(PayConstants.EXTRA_PAY_RESULT_CODE, PayConstants.PAY_RESULT_FAIL);
            if (code == PayConstants.PAY_RESULT_SUCCESS) {
                CartSupport.onPaySuccess(mContext);
            } else if (code == PayConstants.PAY_RESULT_CANCEL) {
                CartSupport.onPayFailed(mContext);
                OrderCreator.getOrderFlow().enterPayCancelResult(mContext);
            } else {
                CartSupport.onPayFailed(mContext);
                OrderCreator.getOrderFlow().enterPayFailedResult(mContext);
            }
        }
    }
}
