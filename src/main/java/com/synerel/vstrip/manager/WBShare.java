/*
 * Posts a text status to Weibo, authorizing first when no valid stored token exists. share either
 * posts right away with the saved token, or keeps the message and starts SSO login. The host
 * Activity must forward its onActivityResult so the SsoHandler can finish; AuthListener then saves
 * the new token and posts the kept message. Both posting paths report through mListener, which
 * turns the response or error into a toast.
 */
package com.synerel.vstrip.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.synerel.sdk.session.otherplatform.weibo.AccessTokenKeeper;
import com.synerel.sdk.session.otherplatform.weibo.Constants;
import com.synerel.sdk.session.otherplatform.weibo.ErrorInfo;
import com.synerel.sdk.session.otherplatform.weibo.Status;
import com.synerel.sdk.session.otherplatform.weibo.StatusesAPI;
import com.synerel.vstrip.utils.ToastUtils;

public class WBShare {

    private SsoHandler mSsoHandler;
    private Oauth2AccessToken mAccessToken;
    private AuthInfo mWeiboAuth;
    private Context mContext;
    private StatusesAPI mStatusesAPI;
    /**
     * Message waiting for authorization to finish; it stays null when the token was already valid.
     */
    private String mShareMsg = null;

    public WBShare(Context ctx) {
        mContext = ctx;
        mAccessToken = AccessTokenKeeper.readAccessToken(mContext);
    }

    public void share(String msg) {
        if (mAccessToken.isSessionValid()) {
            mStatusesAPI = new StatusesAPI(mAccessToken);
            mStatusesAPI.update(mContext, msg, null, null, mListener);
        } else {
            mShareMsg = msg;
            mWeiboAuth = new AuthInfo(mContext, Constants.APP_KEY, "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            // The cast requires the constructor's Context to be an Activity whenever no valid
            // token is stored.
            mSsoHandler = new SsoHandler((Activity) mContext, mWeiboAuth);
            mSsoHandler.authorize(new AuthListener());
        }
    }

    /**
     * Must be called from the host Activity's onActivityResult; before any authorization starts,
     * mSsoHandler is null and the call does nothing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    class AuthListener implements WeiboAuthListener {
        @Override
        public void onComplete(Bundle values) {

            // The field is replaced even when the new token is invalid, so a later share call
            // starts authorization again.
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            if (mAccessToken.isSessionValid()) {
                // Saving the token lets later WBShare instances post without authorizing.
                AccessTokenKeeper.writeAccessToken(mContext, mAccessToken);
                ToastUtils.showToast("授权成功");
                // Share the pending message once authorization succeeded
                if (mShareMsg != null) {
                    mStatusesAPI = new StatusesAPI(mAccessToken);
                    mStatusesAPI.update(mContext, mShareMsg, null, null, mListener);
                }
            } else {
                ToastUtils.showToast("哎呀，授权失败了，请重新再试一次！");
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            ToastUtils.showToast("哎呀，授权失败了，请重新再试一次！");
        }

        @Override
        public void onCancel() {
            ToastUtils.showToast("取消授权");
        }

    }

    private RequestListener mListener = new RequestListener() {

        @Override
        public void onComplete(String response) {
            if (!TextUtils.isEmpty(response)) {
                // Success is recognised only by a JSON reply that begins with the created_at key.
                // Any other non-empty reply counts as failure, and an empty reply shows no toast.
                if (response.startsWith("{\"created_at\"")) {
                    Status.parse(response);
                    ToastUtils.showToast("分享成功！");
                } else {
                    ToastUtils.showToast("哎呀，分享失败了，请重新再试一次！");
                }
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {
            ErrorInfo info = ErrorInfo.parse(e.getMessage());
            // An error whose text mentions repeat content gets its own duplicate-share message
            // instead of the generic failure toast.
            if (info.toString().contains("repeat content")) {
                ToastUtils.showToast("重复分享");
            } else {
                ToastUtils.showToast("哎呀，分享失败了，请重新再试一次！");
            }
        }
    };

}
