package com.synerel.sdk.order.control;

import android.content.Context;

/**
 * Where the order module goes after a payment that did not go through. The defaults stay on the
 * current page; hosts override them to show their result pages.
 */
public class OrderFlow {

    public void enterPayFailedResult(Context context) {
    }

    public void enterPayCancelResult(Context context) {
    }
}
