package com.synerel.sdk.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.synerel.sdk.base.BaseApplication;

/**
 * Toasts on the application context. A call from a background thread is shown on the main
 * thread; an empty text shows nothing.
 */
public class BaseToastUtils {

    public static void showToast(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    protected static void show(final String text, final int duration) {
        if (TextUtils.isEmpty(text) || BaseApplication.getAppContext() == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getAppContext(), text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseApplication.getAppContext(), text, duration).show();
                }
            });
        }
    }
}
