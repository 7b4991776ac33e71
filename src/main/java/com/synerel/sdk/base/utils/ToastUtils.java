package com.synerel.sdk.base.utils;

import android.widget.Toast;

import com.synerel.sdk.base.BaseApplication;

/**
 * Short and long toasts on the application context (showToast comes from BaseToastUtils).
 */
public class ToastUtils extends BaseToastUtils {

    public static void showLongToast(String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(int resId) {
        if (BaseApplication.getAppContext() != null) {
            show(BaseApplication.getAppContext().getString(resId), Toast.LENGTH_LONG);
        }
    }
}
