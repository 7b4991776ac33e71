package com.synerel.sdk.custom;

import android.content.Context;

/**
 * The support the order and pay pages call into; DefaultCartSupport until the host sets its own.
 */
public class CartSupport {

    private static ISDKSupport sCartSupport = new DefaultCartSupport();

    /**
     * A null support is ignored.
     */
    public static void setCartSupport(ISDKSupport cartSupport) {
        if (cartSupport != null) {
            sCartSupport = cartSupport;
        }
    }

    public static void showTip(Context context, String tip) {
        sCartSupport.showTip(context, tip);
    }

    public static void onPaySuccess(Context context) {
        sCartSupport.onPaySuccess(context);
    }

    public static void onPayFailed(Context context) {
        sCartSupport.onPayFailed(context);
    }
}
