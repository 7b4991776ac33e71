package com.synerel.sdk.pay.common;

import com.synerel.sdk.base.utils.AndroidUtils;

/**
 * Values of the pay module: what every pay request carries, the pay types and the pay-result
 * broadcast.
 */
public class PayConstants {

    /**
     * Preferences file of the pay module (last chosen pay type under "pay_type").
     */
    public static final String PAY_SHARE_KEY = "sdk_pay_share";

    /**
     * How the payment is made: "app" through the pay app's SDK, "wap" on the bank's web page.
     */
    public static final String OPERATE = "app";

    public static final String CLIENTTYPE = "android";

    public static final String APPNAME = "weimeilvxing";

    public static final String APP_VERSION = AndroidUtils.getAppVersionName("1");

    /**
     * Pay types of PayTypeSelectModel.selectPayType
     */
    public static final int PAY_TYPE_WEIXIN = 1;
    public static final int PAY_TYPE_COD_CASH = 2;
    public static final int PAY_TYPE_COD_CARD = 3;
    public static final int PAY_TYPE_ALIPAY = 4;
    public static final int PAY_TYPE_BANK_CARD = 6;

    /**
     * Local broadcast sent by the pay pages when a payment ends, with the code under
     * EXTRA_PAY_RESULT_CODE and a message under EXTRA_PAY_RESULT_MSG.
     */
    public static final String ACTION_PAY_RESULT = "action_pay_result";
    public static final String EXTRA_PAY_RESULT_CODE = "pay_result_code";
    public static final String EXTRA_PAY_RESULT_MSG = "pay_result_msg";

    public static final int PAY_RESULT_SUCCESS = 100;
    public static final int PAY_RESULT_FAIL = 200;
    public static final int PAY_RESULT_CANCEL = 300;
}
