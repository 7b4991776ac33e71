/*
 * Posts text as a Weibo status, authorising through SSO first when no valid token is stored. The
 * constructor loads the saved token. share either posts at once or keeps the text in mShareMsg and
 * starts authorisation. AuthListener.onComplete then saves the new token and posts the kept text.
 * The host Activity must pass its onActivityResult through so the SSO result reaches mSsoHandler,
 * and all outcomes are shown only as toasts.
 */
package com.synerel.sdk.share_sdk.manager;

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
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.session.otherplatform.weibo.AccessTokenKeeper;
import com.synerel.sdk.session.otherplatform.weibo.Constants;
import com.synerel.sdk.session.otherplatform.weibo.ErrorInfo;
import com.synerel.sdk.session.otherplatform.weibo.Status;
import com.synerel.sdk.session.otherplatform.weibo.StatusesAPI;

/**************************
 * @Description 新浪微博分享
 *************************/
public class WBShare {

    /** 授权认证类 */
    private AuthInfo mWeiboAuth;

    /** SSO 授权处理类 */
    private SsoHandler mSsoHandler;

    /**
     * 当前 Token 信息。
     */
    private Oauth2AccessToken mAccessToken;

    /** 微博 API 接口类 */
    private StatusesAPI mStatusesAPI;

    /** 需要分享的信息 */
    private String mShareMsg = null;

    private Context mContext;

    public WBShare(Context context) {
        mContext = context;
        // The token read here decides whether share posts directly or asks for authorisation
        // first.
        mAccessToken = AccessTokenKeeper.readAccessToken(mContext);
    }

    /**
     * 分享
     * @param text 分享信息
     */
    public void share(String text) {
        // A valid token posts right away; the two null arguments go to StatusesAPI.update
        // unchanged.
        if (mAccessToken.isSessionValid()) {
            mStatusesAPI = new StatusesAPI(mAccessToken);
            mStatusesAPI.update(mContext, text, null, null, mListener);
        } else {
            mShareMsg = text;// 先保存需要分享的信息
            mWeiboAuth = new AuthInfo(mContext, Constants.APP_KEY, "https://api.weibo.com/oauth2/default.html",
                    "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
            // mContext is cast to Activity here, so authorisation requires the WBShare to have
            // been built with an Activity.
            mSsoHandler = new SsoHandler((Activity) mContext, mWeiboAuth);
            mSsoHandler.authorize(new AuthListener());
        }
    }


    /**
     * Without this forwarding the SSO result never reaches AuthListener. It does nothing if share
     * has not started authorisation.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mSsoHandler != null) {
            mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * 微博认证授权回调类。
     */
    class AuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            // 从 Bundle 中解析 Token
            mAccessToken = Oauth2AccessToken.parseAccessToken(values);
            // Only a valid parsed token is saved and used, and any text kept by share is posted
            // right after.
            if (mAccessToken.isSessionValid()) {
                // 保存 Token
                AccessTokenKeeper.writeAccessToken(mContext, mAccessToken);
                ToastUtils.showToast("授权成功");
                if (mShareMsg != null) {
                    mStatusesAPI = new StatusesAPI(mAccessToken);
                    mStatusesAPI.update(mContext, mShareMsg, null, null, mListener);
                }
            } else {
                ToastUtils.showToast("哎呀，授权失败了，请重新再试一次！");
            }
        }

        @Override
        public void onCancel() {
            ToastUtils.showToast("取消授权");
        }

        @Override
        public void onWeiboException(WeiboException e) {
            ToastUtils.showToast("哎呀，授权失败了，请重新再试一次！");
        }
    }

    /**
     * 微博 OpenAPI 回调接口。
     */
    private RequestListener mListener = new RequestListener() {
        @Override
        public void onComplete(String response) {
            if (!TextUtils.isEmpty(response)) {
                // A reply counts as success only when it starts with the created_at key of a
                // status JSON object, and an empty reply shows no toast. The parsed Status is not
                // kept.
                if (response.startsWith("{\"created_at\"")) {
                    // 调用 Status#parse 解析字符串成微博对象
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
            // A repeat-content error gets its own toast; every other error shows the general
            // failure message.
            if (info.toString().contains("repeat content")) {
                ToastUtils.showToast("重复分享");
            } else {
                ToastUtils.showToast("哎呀，分享失败了，请重新再试一次！");
            }
        }
    };
}
