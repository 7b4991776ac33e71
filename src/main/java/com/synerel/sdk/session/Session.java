package com.synerel.sdk.session;

import android.content.Context;
import android.text.TextUtils;

import com.synerel.sdk.custom.SessionCreator;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.control.SessionController;
import com.synerel.sdk.session.control.callback.SessionCallback;
import com.synerel.sdk.session.model.entity.UserEntity;

/**
 * Entry point of the account module for the other modules.
 */
public class Session {

    /**
     * Signed in means the stored user has a token.
     */
    public static boolean isLogin() {
        return !TextUtils.isEmpty(UserEntityKeeper.readAccessToken().getUserToken());
    }

    /**
     * The stored user; never null, with empty fields when signed out.
     */
    public static UserEntity getUserEntity() {
        return UserEntityKeeper.readAccessToken();
    }

    /**
     * Opens the sign-in page unless signed in; callback runs when that is settled.
     */
    public static void startNormalLogin(Context context, SessionCallback callback) {
        SessionCreator.getSessionController().useSession(context, SessionController.TYPE_NORMAL_LOGIN, callback);
    }

    public static void logout() {
        SessionCreator.getSessionController().logout();
    }
}
