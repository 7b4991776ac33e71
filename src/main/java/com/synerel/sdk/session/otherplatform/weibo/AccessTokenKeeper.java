package com.synerel.sdk.session.otherplatform.weibo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * Keeps the Weibo access token in SharedPreferences.
 */
public class AccessTokenKeeper {

    private static final String PREFERENCES_NAME = "com_synerel_sdk_weibo";

    private static final String KEY_UID = "uid";

    private static final String KEY_ACCESS_TOKEN = "access_token";

    private static final String KEY_EXPIRES_TIME = "expires_time";

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_UID, token.getUid());
        editor.putString(KEY_ACCESS_TOKEN, token.getToken());
        editor.putLong(KEY_EXPIRES_TIME, token.getExpiresTime());
        editor.commit();
    }

    /**
     * Never null: with nothing stored, or once expired, the token is not valid. The token is
     * rebuilt the way a sign-in result gives it, with the seconds it has left.
     */
    public static Oauth2AccessToken readAccessToken(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        long expiresTime = pref.getLong(KEY_EXPIRES_TIME, 0);
        long now = System.currentTimeMillis();
        Bundle values = new Bundle();
        values.putString("uid", pref.getString(KEY_UID, ""));
        values.putString("access_token", pref.getString(KEY_ACCESS_TOKEN, ""));
        if (expiresTime > now) {
            values.putString("expires_in", String.valueOf((expiresTime - now) / 1000));
        }
        return Oauth2AccessToken.parseAccessToken(values);
    }
}
