package com.synerel.sdk.session.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.session.model.entity.UserEntity;

/**
 * Keeps the signed-in user in SharedPreferences, with a copy in memory. The app's own login
 * (NewUserEntityKeeper) writes its user here too, so every SDK request reads the token from here.
 */
public class UserEntityKeeper {

    private static final String PREFERENCES_NAME = "com_synerel_sdk_session";

    private static final String KEY_ID = "uid";

    private static final String KEY_NAME = "uname";

    private static final String KEY_USER_TOKEN = "token";

    private static final String KEY_USER_SECRET = "secret";

    private static final String KEY_TYPE = "type";

    private static final String KEY_AUTO = "auto";

    private static final String KEY_SAVE_TIME = "save_time";

    private static UserEntity mUserEntity;

    /**
     * 保存用户信息. A null entity changes nothing.
     */
    public static void writeAccessToken(UserEntity userEntity) {
        if (userEntity == null) {
            return;
        }
        SharedPreferences pref = BaseApplication.getAppContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(KEY_ID, userEntity.getUserId());
        editor.putString(KEY_NAME, userEntity.getUserName());
        editor.putString(KEY_USER_TOKEN, userEntity.getUserToken());
        editor.putString(KEY_USER_SECRET, userEntity.getUserSecret());
        editor.putInt(KEY_TYPE, userEntity.getType());
        editor.putBoolean(KEY_AUTO, userEntity.isAuto());
        editor.putLong(KEY_SAVE_TIME, userEntity.getSaveTime());
        editor.commit();
        mUserEntity = userEntity;
    }

    /**
     * 读取用户信息. Never null: with nothing stored, the token and the other strings are empty.
     */
    public static UserEntity readAccessToken() {
        if (mUserEntity != null) {
            return mUserEntity;
        }
        SharedPreferences pref = BaseApplication.getAppContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        UserEntity userEntity = new UserEntity();
        userEntity.setUserId(pref.getString(KEY_ID, ""));
        userEntity.setUserName(pref.getString(KEY_NAME, ""));
        userEntity.setUserToken(pref.getString(KEY_USER_TOKEN, ""));
        userEntity.setUserSecret(pref.getString(KEY_USER_SECRET, ""));
        userEntity.setType(pref.getInt(KEY_TYPE, 0));
        userEntity.setAuto(pref.getBoolean(KEY_AUTO, false));
        userEntity.setSaveTime(pref.getLong(KEY_SAVE_TIME, 0));
        mUserEntity = userEntity;
        return mUserEntity;
    }

    /**
     * 清除用户信息. The user name is kept so the login form can offer it again.
     */
    public static void clear() {
        mUserEntity = null;
        SharedPreferences pref = BaseApplication.getAppContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        String userName = pref.getString(KEY_NAME, "");
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.putString(KEY_NAME, userName);
        editor.commit();
    }
}
