/*
 * Stores and reads int values in private preference files named by the caller; a missing key
 * yields the given default.
 */
package com.synerel.sdk.base.utils;

import android.content.Context;

/**
 * Int values in a named preferences file.
 */
public class PreferenceUtils {

    public static int getValue(Context context, String fileName, String key, int defaultValue) {
        // A key that holds a value of another type makes getInt throw ClassCastException.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static void saveValue(Context context, String fileName, String key, int value) {
        // commit writes to disk before returning, so this call blocks.
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }
}
