/*
 * Persists the signed-in user's name, token, secret, save time, id and head image URL in one
 * SharedPreferences file and keeps the last entity in a static field so later reads skip the disk.
 * Writing saves to the file, replaces the cached entity, then copies it into the SDK's
 * UserEntityKeeper. Clearing drops the cache, wipes the file except the user name, then clears the
 * SDK copy. Reads go through the cache first, so every change to the file also resets or replaces
 * the cache.
 */
package com.synerel.vstrip.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.vstrip.model.entity.NewUserEntity;

/**
 * 账户信息.
 */
public class NewUserEntityKeeper {

    private static final String PREFERENCES_NAME = "com_synerel_new_session";

    /**
     * Shared cache for all callers; null means the file has not been read since start-up or since
     * clear(), and readAccessToken refills it.
     */
    private static NewUserEntity mNewUserEntity;

    private static final String KEY_USER_TOKEN = "token";

    private static final String KEY_USER_SECRET = "secret";

    private static final String KEY_SAVE_TIME = "save_time";

    private static final String KEY_ID = "uid";

    private static final String KEY_NAME = "uname";

    private static final String WX_HEAD_IMG = "wx_head_img";

    /**
     * 保存用户信息.
     */
    public static void writeAccessToken(NewUserEntity accessToken) {

        // A null entity is ignored: nothing is written and the SDK copy is left as it was.
        if (accessToken == null) {
            return;
        }

        SharedPreferences pref = BaseApplication.getAppContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();

        editor.putString(KEY_NAME, accessToken.userName);
        editor.putString(KEY_USER_TOKEN, accessToken.tokenId);
        editor.putString(KEY_USER_SECRET, accessToken.tokenSecret);
        editor.putLong(KEY_SAVE_TIME, accessToken.saveTime);
        editor.putString(KEY_ID, accessToken.userId);
        editor.putString(WX_HEAD_IMG, accessToken.headimgurl);

        editor.commit();
        // The cache must be replaced before writeSDKAccessToken runs, because that method reads
        // this field; with a stale non-null cache it would copy the previous user into the SDK.
        mNewUserEntity = accessToken;

        writeSDKAccessToken();
    }

    /**
     * 读取用户信息，优先使用内存中的缓存.
     */
    public static NewUserEntity readAccessToken() {
        // A cache hit returns the shared instance itself, so a caller that changes its fields
        // changes what every later read sees.
        if (mNewUserEntity != null) {
            return mNewUserEntity;
        }
        // Keys that were never saved or were cleared come back as empty strings and a zero save
        // time, so this method never returns null.
        mNewUserEntity = new NewUserEntity();
        SharedPreferences pref = BaseApplication.getAppContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);

        mNewUserEntity.tokenId = pref.getString(KEY_USER_TOKEN, "");
        mNewUserEntity.tokenSecret = pref.getString(KEY_USER_SECRET, "");
        mNewUserEntity.saveTime = pref.getLong(KEY_SAVE_TIME, 0);
        mNewUserEntity.userId = pref.getString(KEY_ID, "");
        mNewUserEntity.userName = pref.getString(KEY_NAME, "");
        mNewUserEntity.headimgurl = pref.getString(WX_HEAD_IMG,"");
        return mNewUserEntity;
    }

    /**
     * 清除用户信息，保留用户名.
     */
    public static void clear() {
        // Dropping the cache first makes the next readAccessToken reload from the file and get an
        // entity whose only non-empty field is userName.
        mNewUserEntity = null;
        SharedPreferences pref = BaseApplication.getAppContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_APPEND);
        SharedPreferences.Editor editor = pref.edit();
        // The name is read before editor.clear(); the clear is applied at commit before the puts,
        // so re-adding the name keeps it and removes every other key.
        String userNameTemp = pref.getString(KEY_NAME, "");
        editor.clear();
        editor.putString(KEY_NAME, userNameTemp);
        editor.commit();

        clearSDKAccessToken();
    }


    /**
     * Builds the SDK entity from the cache, loading it from the file when empty, and always marks
     * it auto. type is not among the stored keys, so after a reload it holds whatever default
     * NewUserEntity gives it.
     */
    public static void writeSDKAccessToken() {
        if (mNewUserEntity == null) {
            readAccessToken();
        }

        UserEntity userEntity = new UserEntity();
        userEntity.setUserId(mNewUserEntity.userId);
        userEntity.setUserName(mNewUserEntity.userName);
        userEntity.setUserToken(mNewUserEntity.tokenId);
        userEntity.setUserSecret(mNewUserEntity.tokenSecret);
        userEntity.setType(mNewUserEntity.type);
        userEntity.setSaveTime(mNewUserEntity.saveTime);
        userEntity.setAuto(true);

        UserEntityKeeper.writeAccessToken(userEntity);
    }

    public static void clearSDKAccessToken() {
        UserEntityKeeper.clear();
    }
}
