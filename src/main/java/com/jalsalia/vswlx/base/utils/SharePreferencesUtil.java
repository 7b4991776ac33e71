/*
 * Reads and writes ints and strings in one private preferences file. Every call looks the file up
 * again by name through the application context, and every save commits before returning.
 */
package com.jalsalia.vswlx.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalsalia.vswlx.base.TravelBaseApplication;

/**
 * The selling module's own preferences file, read and written through the context SellApp.init
 * keeps.
 */
public class SharePreferencesUtil {

    private static final String PREFERENCES_NAME = "vswlx_preferences";

    private static SharedPreferences getPreferences() {
        return TravelBaseApplication.getAppContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static void saveInt(String key, int value) {
        // commit writes to disk synchronously on the calling thread; its success flag is not
        // checked.
        getPreferences().edit().putInt(key, value).commit();
    }

    public static int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    public static void saveString(String key, String value) {
        getPreferences().edit().putString(key, value).commit();
    }

    public static String getString(String key, String defaultValue) {
        return getPreferences().getString(key, defaultValue);
    }
}
