package com.synerel.sdk.statistics.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags of the statistics and push code, in the preferences file "cp_config".
 */
public class PreferencesUtils {

    private static final String FILE_NAME = "cp_config";

    /**
     * @param type Boolean.class, String.class, Integer.class, Long.class or Float.class
     * @return the stored value; for an absent key false, null, 0, 0L or 0f
     */
    @SuppressWarnings("unchecked")
    public static <T> T getValueByKey(Context context, String key, Class<T> type) {
        SharedPreferences prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        Object value;
        if (type == Boolean.class) {
            value = prefs.getBoolean(key, false);
        } else if (type == Integer.class) {
            value = prefs.getInt(key, 0);
        } else if (type == Long.class) {
            value = prefs.getLong(key, 0L);
        } else if (type == Float.class) {
            value = prefs.getFloat(key, 0f);
        } else {
            value = prefs.getString(key, null);
        }
        return (T) value;
    }

    public static void addConfigInfo(Context context, String key, boolean value) {
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }
}
