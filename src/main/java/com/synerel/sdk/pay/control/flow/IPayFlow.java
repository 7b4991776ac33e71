/*
 * Entry points a payment flow offers for WeChat, Alipay and bank-card payment, plus the activity
 * class used to change cards.
 */
package com.synerel.sdk.pay.control.flow;

import android.content.Context;

public interface IPayFlow {
    void enterWeiXinPay(Context context, String orderId);
    void enterAliPay(Context context, String orderId);
    void enterBankCardPay(Context context, String orderId);
    Class getChangeBankActivityClass();
}
