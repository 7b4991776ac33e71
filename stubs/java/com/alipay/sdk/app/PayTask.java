// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (pay): every payment ends as cancelled.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Runs an Alipay payment. Alipay is not available here, so each payment answers "cancelled by the
 * user" (resultStatus 6001) without paying.
 */
public class PayTask {

    private static final String CANCELLED = "resultStatus={6001};memo={};result={}";

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo) {
        return CANCELLED;
    }
}
