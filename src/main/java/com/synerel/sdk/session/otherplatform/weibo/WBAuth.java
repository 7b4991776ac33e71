package com.synerel.sdk.session.otherplatform.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;

/**
 * Weibo authorization (SSO through the Weibo client) for sign-in. The host activity must pass its
 * onActivityResult on, or the result never arrives.
 */
public class WBAuth {

    private Activity mActivity;

    private WBAuthCallback mCallback;

    private SsoHandler mSsoHandler;

    public WBAuth(Activity activity, WBAuthCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    public void start() {
        AuthInfo authInfo = new AuthInfo(mActivity, Constants.APP_KEY, Constants.REDIRECT_URL, Constants.SCOPE);
        mSsoHandler = new SsoHandler(mActivity, authInfo);
        mSsoHandler.authorize(new AuthListener());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * A valid token is stored before the callback; cancel, error and an invalid token all report
     * failure.
     */
    private class AuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
            if (accessToken.isSessionValid()) {
                AccessTokenKeeper.writeAccessToken(mActivity, accessToken);
                mCallback.callback(true, accessToken);
            } else {
                mCallback.callback(false, null);
            }
        }

        @Override
        public void onCancel() {
            mCallback.callback(false, null);
        }

        @Override
        public void onWeiboException(WeiboException e) {
            mCallback.callback(false, null);
        }
    }
}
