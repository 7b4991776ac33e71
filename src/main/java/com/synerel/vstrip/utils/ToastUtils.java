/*
 * Shows a short toast through the application instance, so callers pass only the text and no
 * Context.
 */
package com.synerel.vstrip.utils;

import android.widget.Toast;

import com.synerel.vstrip.base.VipTripApplication;

/**
 * Short toasts on the application context.
 */
public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(VipTripApplication.getAppInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
