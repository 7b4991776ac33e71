/*
 * Signs the user in through Weibo without a screen of its own. onCreate starts WBAuth, and when
 * authorization succeeds it fetches the user's profile with the token. It adds the uid and token
 * to that JSON and hands the result to the session controller's wbLogin. A successful login sends
 * three local login broadcasts. Login success, login failure, an empty reply or a Weibo exception
 * all end in onResult, which hides the progress dialog and closes; a failed authorization simply
 * closes. onActivityResult forwards results to WBAuth, and onDestroy reports to the session
 * controller every time.
 */
package com.synerel.vstrip.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.androidquery.callback.AjaxStatus;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.synerel.sdk.session.otherplatform.weibo.WBAuth;
import com.synerel.sdk.session.otherplatform.weibo.WBAuthCallback;
import com.synerel.vstrip.controller.NewSessionController;
import com.synerel.vstrip.manager.UsersAPI;
import com.synerel.vstrip.widget.dialog.SimpleProgressDialog;

import org.json.JSONObject;

public class WeiBoActivity extends Activity {

    protected WBAuth mWBAuth;
    /**
     * Shared singleton that performs the login and is also notified in onDestroy.
     */
    protected NewSessionController mSessionController = NewSessionController.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWBAuth = new WBAuth(this, new WBAuthCallback() {
            @Override
            public void callback(boolean success, final Oauth2AccessToken accessToken) {
                if (success) {
                    // Stays up through the profile fetch and the login; onResult dismisses it.
                    SimpleProgressDialog.show(WeiBoActivity.this);
                    UsersAPI mUsersAPI = new UsersAPI(accessToken);
                    mUsersAPI.show(WeiBoActivity.this, new RequestListener() {
                        @Override
                        public void onComplete(String s) {
                            if (!TextUtils.isEmpty(s)) {
                                accessToken.getUid();
                                try {
                                    // Adds userId and userToken to the profile JSON; if the reply
                                    // is not valid JSON, the exception is swallowed and the raw
                                    // reply is sent unchanged.
                                    JSONObject jsonObject = new JSONObject(s);
                                    jsonObject.put("userId", accessToken.getUid());
                                    jsonObject.put("userToken", accessToken.getToken());
                                    s = jsonObject.toString();
                                } catch (Exception e) {
                                }
                                mSessionController.wbLogin(s, new VipAPICallback() {
                                    @Override
                                    public void onSuccess(Object responseOriginalData) {
                                        super.onSuccess(responseOriginalData);
                                        // Three broadcasts, from specific to general, so listeners
                                        // for Weibo login, any third-party login or any login all
                                        // hear about it.
                                        LocalBroadcasts.sendLocalBroadcast(SessionActionConstants.SESSION_WEIBO_LOGIN_SUCCESS);
                                        LocalBroadcasts.sendLocalBroadcast(SessionActionConstants.SESSION_OTHER_LOGIN_SUCCESS);
                                        LocalBroadcasts.sendLocalBroadcast(SessionActionConstants.SESSION_LOGIN_SUCCESS);
                                        WeiBoActivity.this.onResult();
                                    }

                                    @Override
                                    public void onFailed(AjaxStatus jqStatus) {
                                        super.onFailed(jqStatus);
                                        WeiBoActivity.this.onResult();
                                        ToastUtils.showToast(jqStatus.getMessage());
                                    }
                                });
                            } else {
                                ToastUtils.showToast("登录失败！");
                                onResult();
                            }

                        }

                        @Override
                        public void onWeiboException(WeiboException e) {
                            ToastUtils.showToast(e.getMessage());
                            onResult();
                        }

                    });
                } else {
                    // Authorization did not succeed, so the screen closes; the progress dialog was
                    // never shown on this path.
                    finish();
                }

            }
        });
        mWBAuth.start();
    }

    protected void onResult() {
        SimpleProgressDialog.dismiss();
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that WBAuth can handle the results of activities it started.
        mWBAuth.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destruction, whether the login succeeded, failed or was abandoned.
        mSessionController.sessionCallback(4000);
    }
}
