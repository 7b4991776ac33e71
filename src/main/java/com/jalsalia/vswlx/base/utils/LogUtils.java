package com.jalsalia.vswlx.base.utils;

import android.util.Log;

import com.jalsalia.vswlx.base.constants.SellApp;

/**
 * Debug logging that is written only when the module runs in debug mode.
 */
public class LogUtils {

    public static void debug(String tag, String msg) {
        if (SellApp.isDebug()) {
            Log.d(tag, msg);
        }
    }
}
