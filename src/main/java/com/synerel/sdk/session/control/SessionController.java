package com.synerel.sdk.session.control;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.BaseParam;
import com.synerel.sdk.api.ForwardCallback;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.custom.SessionCreator;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.control.callback.SessionCallback;
import com.synerel.sdk.session.manager.SessionManager;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.session.model.request.FDSParam;
import com.synerel.sdk.session.model.request.LoginParam;
import com.synerel.sdk.session.model.request.RegisterParam;
import com.synerel.sdk.session.model.request.ResetPasswordParam;
import com.synerel.sdk.session.model.request.VerifyCodeParam;
import com.synerel.sdk.session.model.result.FDSResult;
import com.synerel.sdk.session.model.result.UserResult;
import com.synerel.sdk.session.otherplatform.control.OtherSessionController;

/**
 * Account actions of the SDK: register, sign in, sign out, risk check and password reset. It also
 * holds one pending SessionCallback, answered when the page of the requested type closes
 * (sessionCallback) or as soon as any sign-in succeeds.
 */
public class SessionController {

    public static final int TYPE_REGISTER = 1000;
    public static final int TYPE_NORMAL_LOGIN = 2000;
    public static final int TYPE_WEIXIN_LOGIN = 3000;

    /**
     * Verification type of the find-password SMS code
     */
    public static final String VERIFY_TYPE_FIND_PASSWORD = "VERIFY_WMLX_APP_FIND";

    protected SessionManager mSessionManager = new SessionManager();

    protected SessionCallback mSessionCallback;

    /**
     * Type of the page opened for mSessionCallback
     */
    protected int mType;

    private BroadcastReceiver mLoginReceiver;

    /**
     * Runs callback once a user is signed in. Signed in already: at once. Otherwise the page of
     * the type is opened (1000 register, 2000 sign-in, 3000 WeChat) and the callback waits,
     * replacing any callback still waiting.
     */
    public synchronized void useSession(Context context, int type, SessionCallback callback) {
        if (callback == null) {
            return;
        }
        if (!TextUtils.isEmpty(UserEntityKeeper.readAccessToken().getUserToken())) {
            callback.callback(UserEntityKeeper.readAccessToken());
            return;
        }
        mSessionCallback = callback;
        mType = type;
        listenLogin();
        switch (type) {
            case TYPE_REGISTER:
                SessionCreator.getSessionFlow().enterRegister(context);
                break;
            case TYPE_NORMAL_LOGIN:
                SessionCreator.getSessionFlow().enterNormalLogin(context);
                break;
            case TYPE_WEIXIN_LOGIN:
                OtherSessionController.getInstance().startWeiXinLogin(context);
                break;
            default:
                break;
        }
    }

    /**
     * Called when the page of the given type closes: answers the waiting callback if it was
     * opened for that type, signed in or not.
     */
    public synchronized void sessionCallback(int type) {
        if (mSessionCallback != null && mType == type) {
            answer();
        }
    }

    private void answer() {
        SessionCallback callback = mSessionCallback;
        mSessionCallback = null;
        mType = 0;
        callback.callback(UserEntityKeeper.readAccessToken());
    }

    /**
     * Sign-ins made outside the SDK pages (the app's own login) also answer the waiting callback.
     */
    private void listenLogin() {
        if (mLoginReceiver != null) {
            return;
        }
        mLoginReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                synchronized (SessionController.this) {
                    if (mSessionCallback != null) {
                        answer();
                    }
                }
            }
        };
        LocalBroadcasts.registerLocalReceiver(mLoginReceiver, SessionActionConstants.SESSION_LOGIN_SUCCESS,
                SessionActionConstants.SESSION_OTHER_LOGIN_SUCCESS);
    }

    /**
     * 注册. onSuccess receives the new UserEntity; the caller stores it. Success also broadcasts
     * SESSION_REGISTER_SUCCESS and SESSION_LOGIN_SUCCESS.
     *
     * @param password MD5 of the password
     * @param gender   0: female, 1: male
     * @param nonce    risk-control session id
     */
    public void register(String username, String password, int gender, String nonce, String verifyCode,
                         final VipAPICallback callback) {
        RegisterParam param = new RegisterParam();
        param.username = username;
        param.userpwd = password;
        param.gender = String.valueOf(gender);
        param.nonce = nonce;
        param.verify_code = verifyCode;
        mSessionManager.register(param, new UserCallback(callback) {
            @Override
            protected void onUser(UserEntity userEntity) {
                callback.onSuccess(userEntity);
                LocalBroadcasts.sendLocalBroadcast(SessionActionConstants.SESSION_REGISTER_SUCCESS);
                LocalBroadcasts.sendLocalBroadcast(SessionActionConstants.SESSION_LOGIN_SUCCESS);
            }
        });
    }

    /**
     * 登录. onSuccess receives the UserEntity; the caller stores it. Success broadcasts
     * SESSION_LOGIN_SUCCESS, failure SESSION_LOGIN_FAILURE.
     *
     * @param password MD5 of the password
     */
    public void login(String username, String password, String nonce, String verifyCode, final VipAPICallback callback) {
        LoginParam param = new LoginParam();
        param.username = username;
        param.userpwd = password;
        param.nonce = nonce;
        param.verify_code = verifyCode;
        mSessionManager.login(param, new UserCallback(callback) {
            @Override
            protected void onUser(UserEntity userEntity) {
                callback.onSuccess(userEntity);
                LocalBroadcasts.sendLocalBroadcast(SessionActionConstants.SESSION_LOGIN_SUCCESS);
            }

            @Override
            public void onFailed(VipAPIStatus status) {
                LocalBroadcasts.sendLocalBroadcast(SessionActionConstants.SESSION_LOGIN_FAILURE);
                super.onFailed(status);
            }

            @Override
            public void onFailed(AjaxStatus status) {
                LocalBroadcasts.sendLocalBroadcast(SessionActionConstants.SESSION_LOGIN_FAILURE);
                super.onFailed(status);
            }
        });
    }

    /**
     * 风控检查. onSuccess receives the FDSEntity, or null when the reply had none.
     *
     * @param scene   "LOGIN" or "REGISTER"
     * @param refresh 1 for a new captcha picture, 0 for a new session
     */
    public void secureCheck(String scene, int refresh, final VipAPICallback callback) {
        mSessionManager.secureCheck(new FDSParam(scene, refresh), new ForwardCallback(callback) {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(((FDSResult) result).data);
            }
        });
    }

    /**
     * Sends the find-password SMS code; onSuccess receives the VerifyCodeResult.
     */
    public void getVerifyCode(String phone, VipAPICallback callback) {
        VerifyCodeParam param = new VerifyCodeParam();
        param.verificationType = VERIFY_TYPE_FIND_PASSWORD;
        param.phoneOrMail = phone;
        mSessionManager.getVerifyCode(param, callback);
    }

    /**
     * Sets a new password with the SMS code.
     *
     * @param newPassword MD5 of the new password
     * @param ssid        id of the code request
     */
    public void resetPassword(String phone, String verifyCode, String ssid, String newPassword, VipAPICallback callback) {
        ResetPasswordParam param = new ResetPasswordParam();
        param.phoneOrMail = phone;
        param.smsVerifyType = VERIFY_TYPE_FIND_PASSWORD;
        param.smsVerifyCode = verifyCode;
        param.ssid = ssid;
        param.newPassword = newPassword;
        mSessionManager.resetPassword(param, callback);
    }

    /**
     * 登出. The stored user is cleared and SESSION_LOGOUT sent at once; the server is told without
     * waiting for its answer.
     */
    public void logout() {
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (!TextUtils.isEmpty(token)) {
            BaseParam param = new BaseParam();
            param.user_token = token;
            mSessionManager.logout(param, new VipAPICallback());
        }
        UserEntityKeeper.clear();
        LocalBroadcasts.sendLocalBroadcast(SessionActionConstants.SESSION_LOGOUT);
    }

    /**
     * Takes the user out of a UserResult; a reply without one counts as an empty response.
     */
    private abstract static class UserCallback extends ForwardCallback {

        UserCallback(VipAPICallback callback) {
            super(callback);
        }

        @Override
        public void onSuccess(Object result) {
            UserEntity userEntity = ((UserResult) result).data;
            if (userEntity == null) {
                onNoResult();
            } else {
                onUser(userEntity);
            }
        }

        protected abstract void onUser(UserEntity userEntity);
    }
}
