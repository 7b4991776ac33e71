package com.synerel.sdk.base.utils;

import android.util.Log;

/**
 * Debug log of the SDK, under the tag "VSLog".
 */
public class VSLog {

    private static final String TAG = "VSLog";

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
