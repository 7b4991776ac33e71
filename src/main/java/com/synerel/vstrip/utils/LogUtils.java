/*
 * Debug logging; a null message is logged as the text "null".
 */
package com.synerel.vstrip.utils;

import android.util.Log;

/**
 * Debug log output.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg == null ? "null" : msg);
    }
}
