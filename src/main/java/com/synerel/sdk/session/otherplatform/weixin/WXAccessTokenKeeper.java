/*
 * Stores the WeChat token that wxLogin obtained in a SharedPreferences file under four keys. It
 * uses the application context, so callers pass none, and clear empties the same file.
 */
package com.synerel.sdk.session.otherplatform.weixin;

import android.content.Context;
import android.content.SharedPreferences;

import com.synerel.sdk.base.BaseApplication;

/**
 * Keeps the last WeChat access token in SharedPreferences.
 */
public class WXAccessTokenKeeper {

    private static final String PREFERENCES_NAME = "com_synerel_sdk_weixin";

    private static final String KEY_ACCESS_TOKEN = "access_token";

    /**
     * Holds the seconds of validity as WeChat gave them, not an end time, so the stored value
     * alone cannot tell whether the token has expired.
     */
    private static final String KEY_EXPIRES_IN = "expires_in";

    private static final String KEY_REFRESH_TOKEN = "refresh_token";

    private static final String KEY_OPENID = "openid";

    public static void writeAccessToken(WXAccessToken token) {
        SharedPreferences pref = BaseApplication.getAppContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_ACCESS_TOKEN, token.access_token);
        editor.putLong(KEY_EXPIRES_IN, token.expires_in);
        editor.putString(KEY_REFRESH_TOKEN, token.refresh_token);
        editor.putString(KEY_OPENID, token.openid);
        // commit writes the file synchronously on the calling thread before returning.
        editor.commit();
    }

    public static void clear() {
        SharedPreferences pref = BaseApplication.getAppContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        // Removes every key in this file, including any that writeAccessToken never set.
        editor.clear();
        editor.commit();
    }
}
