/*
 * Runs the account-and-password login screen. Text watchers on both fields keep the submit button
 * enabled only while both trimmed values are non-empty. Submitting validates the input, then goes
 * through the NewFDSView captcha step before NewSessionController.login sends the MD5 of the
 * password. On success the returned entity is stored through NewUserEntityKeeper.
 * provideBroadcastActions lists three login-success actions, and onReceiveBroadcast syncs offline
 * data and finishes the screen. The WeChat, Weibo, register and find-password entries leave this
 * flow through their own controllers or activities.
 */
package com.synerel.vstrip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.customui.activity.BaseActivity;
import com.synerel.sdk.session.common.utils.Md5Util;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.sdk.umeng.VSTUMeng;
import com.synerel.vstrip.R;
import com.synerel.vstrip.controller.NewSessionController;
import com.synerel.vstrip.logic.UserInfo;
import com.synerel.vstrip.model.entity.NewUserEntity;
import com.synerel.vstrip.utils.NewUserEntityKeeper;
import com.synerel.vstrip.widget.NewFDSView;
import com.synerel.vstrip.widget.TripTileBar;
import com.synerel.vstrip.widget.dialog.SimpleProgressDialog;

/**
 * Screen setup is split across provideLayoutResId, initView, initListener and initData. The
 * listeners and mNewFDSView use views that initView looks up.
 */
public class NewLoginActivity extends BaseActivity implements View.OnClickListener {

    private TripTileBar mTitleBar;

    /**
     * Clear buttons for each field. The text watchers show them only while their field holds at
     * least one character.
     */
    protected View userDelView;
    protected View passwordDelView;

    /**
     * Trimmed input captured by checkSession and doSession. requestLogin and onSuccess read these
     * copies, so they reflect the last capture, not the live field text.
     */
    protected String mUserName;
    protected String mUserPassword;
    EditText username;
    EditText password;
    View dosession_btn;
    View weixinlogin_btn;
    View weibologin_btn;
    View find_password;
    ImageView password_eye;

    // fds相关
    View fds_layout_frame;

    /**
     * Completion callback handed to NewFDSView.requestSid in doLogin. next() continues to
     * requestLogin, and the other two methods end the progress dialog.
     */
    NewFDSView.FDSCheckFinish mFDSCheckFinish;

    /**
     * Created in initData with the "LOGIN" tag and fds_layout_frame, so it relies on initView
     * having found that frame.
     */
    NewFDSView mNewFDSView;

    @Override
    protected int provideLayoutResId() {
        return R.layout.new_login_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
        //密码框默认不可见
        password.setTransformationMethod(
                PasswordTransformationMethod.getInstance());
        // Redraws the field so the masking applied above shows at once.
        password.postInvalidate();
        password_eye = (ImageView) findViewById(R.id.pw_show);
        password_eye.setSelected(false);
        userDelView = findViewById(R.id.username_del);
        passwordDelView = findViewById(R.id.password_del);

        //fds
        fds_layout_frame = findViewById(R.id.fds_layout_frame);

        dosession_btn = findViewById(R.id.dosession_btn);
        // Starts disabled. checkSession turns it on only when both fields have non-blank text.
        dosession_btn.setEnabled(false);
        weixinlogin_btn = findViewById(R.id.weixinlogin_btn);
        weibologin_btn = findViewById(R.id.weibologin_btn);
        find_password = findViewById(R.id.find_password);
        mTitleBar = (TripTileBar) findViewById(R.id.title_bar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page statistics are sent only when CpFrontBack.num is not 1. onPause ends the Umeng page
        // with no such check.
        if (CpFrontBack.num!=1){
            //CP打点
            CpPage.enter(new CpPage(CpConfig.page_prefix+"login"));
            // 友盟统计打点
            VSTUMeng.onPageStart(getResources().getString(R.string.new_login));
            VSTUMeng.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        VSTUMeng.onPageEnd(getResources().getString(R.string.new_login));
        VSTUMeng.onPause(this);
    }

    @Override
    protected void initListener() {

        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A null or empty Editable hides the clear button. Any character, including a
                // space, shows it.
                if (s != null && s.length() > 0) {
                    userDelView.setVisibility(View.VISIBLE);
                } else {
                    userDelView.setVisibility(View.GONE);
                }
                // Re-evaluates the submit button after every edit of this field.
                checkSession();
            }
        });

        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    passwordDelView.setVisibility(View.VISIBLE);
                } else {
                    passwordDelView.setVisibility(View.GONE);
                }
                checkSession();
            }
        });

        password.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false for other actions leaves them to the default editor handling.
                boolean handled = false;
                switch (v.getId()) {
                    case R.id.password :
                        // Only the IME send action submits. This path skips the button's enabled
                        // state, so empty fields are reported by validateLogin's toasts instead.
                        if (actionId == EditorInfo.IME_ACTION_SEND) {
                            doSession();
                            handled = true;
                        }
                        break;
                }
                return handled;
            }
        });

        dosession_btn.setOnClickListener(this);
        weixinlogin_btn.setOnClickListener(this);
        weibologin_btn.setOnClickListener(this);
        mTitleBar.setRightTxtClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opening registration also finishes this screen, so going back from registration
                // does not return here.
                startActivity(new Intent(NewLoginActivity.this, NewRegisterActivity.class));
                VSTUMeng.onEvent(getApplicationContext(), R.string.Mine_zhuceanniu, null);
                finish();

            }
        } );
        password_eye.setOnClickListener(this);

        // show() and onFailed() dismiss the dialog opened in doLogin. next() sends the login while
        // the dialog stays up until vipAPICallback dismisses it.
        mFDSCheckFinish = new NewFDSView.FDSCheckFinish() {
            @Override
            public void show() {
                SimpleProgressDialog.dismiss();
            }

            @Override
            public void next() {
                requestLogin();
            }

            @Override
            public void onFailed() {
                SimpleProgressDialog.dismiss();
                ToastUtils.showToast("网络问题，登录失败，请重新再试！");
            }
        };
        find_password.setOnClickListener(this);
        userDelView.setOnClickListener(this);
        passwordDelView.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The captcha view must exist before any submit, because doLogin and the callbacks call it
        // without a null check.
        mNewFDSView = new NewFDSView("LOGIN",this,fds_layout_frame);
    }

    /**
     * 检查登陆条件
     * <p/>
     */
    private void checkSession() {
        // Trimming means a value of only spaces counts as empty. For example, "  " in either field
        // keeps the button disabled.
        mUserName = username.getText().toString().trim();
        mUserPassword = password.getText().toString().trim();

        if (TextUtils.isEmpty(mUserName) || TextUtils.isEmpty(mUserPassword)) {
            dosession_btn.setEnabled(false);
        } else {
            dosession_btn.setEnabled(true);
        }

    }

    /**
     * 登陆
     * <p/>
     */
    protected void doSession() {
        // Reads both fields again so the values sent match the current trimmed text, whichever
        // path called this.
        mUserName = username.getText().toString().trim();
        mUserPassword = password.getText().toString().trim();
        doLogin();
    }

    /**
     * 判断账号密码等，执行登陆操作
     * <p/>
     */
    protected void doLogin() {

        // If the captcha view is not open, a session id is requested first and the result arrives
        // through mFDSCheckFinish. If it is open, both a session id and a typed code are needed
        // before requestLogin; otherwise a toast asks for the missing one.
        if (validateLogin(mUserName, mUserPassword)) {
            // 需验证码
            if (mNewFDSView.isOpen()) {
                if (!TextUtils.isEmpty(mNewFDSView.getSessionId())) {
                    // 没有输入验证码
                    if (TextUtils.isEmpty(mNewFDSView.getCaptchaCode())) {
                        ToastUtils.showToast(getResources().getString(R.string.session_fds_input_captcha_tips));
                    }
                    // 已经输入验证码
                    else {
                        SimpleProgressDialog.show(this);
                        requestLogin();
                    }
                } else {
                    ToastUtils.showToast("请刷新验证码！");
                }
            } else {
                SimpleProgressDialog.show(this);
                mNewFDSView.requestSid(mFDSCheckFinish);
            }
        }
    }

    /**
     * 请求登陆相关数据
     * <p/>
     */
    protected void requestLogin() {
        // The trimmed password is turned into bytes with the platform default charset, and its MD5
        // digest is sent in place of the plain text. The session id and captcha code are passed on
        // every call.
        NewSessionController.getInstance().login(mUserName, Md5Util.makeMd5Sum(new String(mUserPassword).getBytes()),
                mNewFDSView.getSessionId(), mNewFDSView.getCaptchaCode(), vipAPICallback);
    }

    /*
     * 验证账号和密码是否为空
     * <p/>
     */
    protected boolean validateLogin(String user_name, String user_password) {
        boolean is_validate_login = false;
        // Messages are checked in order. Both fields empty gives the combined prompt, and only one
        // empty gives the prompt for that field.
        if (TextUtils.isEmpty(user_name) && TextUtils.isEmpty(user_password)) {
            ToastUtils.showToast("请输入账号和密码");

        } else if (TextUtils.isEmpty(user_name)) {
            ToastUtils.showToast("请输入账号");
        } else if (TextUtils.isEmpty(user_password)) {
            ToastUtils.showToast("请输入密码");
        } else {
            is_validate_login = true;
        }
        return is_validate_login;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes the same 2000 value that onSuccess stores as the entity type.
        NewSessionController.getInstance().sessionCallback(2000);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dosession_btn :
                doSession();
                break;
            case R.id.pw_show :
                // Toggles masking. PasswordTransformationMethod switches to
                // HideReturnsTransformationMethod, which shows the text, and the eye icon's
                // selected state follows.
                if (password.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    password.setTransformationMethod(
                            HideReturnsTransformationMethod.getInstance());
                    password_eye.setSelected(true);
                } else {
                    password.setTransformationMethod(
                            PasswordTransformationMethod.getInstance());
                    password_eye.setSelected(false);
                }
                password.postInvalidate();
                break;
            case R.id.weixinlogin_btn :
                NewSessionController.getInstance().startWeiXinLogin(this);
                VSTUMeng.onEvent(getApplicationContext(), R.string.Mine_weixindenglu, null);
                break;
            case R.id.weibologin_btn :
                NewSessionController.getInstance().startWeiBoLogin(this);
                VSTUMeng.onEvent(getApplicationContext(), R.string.Mine_weibodenglu, null);
                break;
            case R.id.find_password :
                // Request code 0 is matched in onActivityResult.
                startActivityForResult(new Intent(this, FindPasswordActivity.class), 0);
                VSTUMeng.onEvent(getApplicationContext(), R.string.Mine_wangjimima, null);
                break;
            case R.id.username_del :
                username.setText("");
                break;
            case R.id.password_del :
                password.setText("");
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is accepted only for request code 0 with resultCode 0, which is the value of
        // Activity.RESULT_CANCELED, and only when data is present.
        if (requestCode == 0 && resultCode == 0 && data != null) {
            String phone_num = data.getStringExtra("phone_num");
            if (!(TextUtils.isEmpty(phone_num))) {
                username.setText(phone_num);
                // Puts the cursor after the filled number, then moves focus to the password field.
                username.setSelection(username.getText().length());
                password.setFocusable(true);
                password.setFocusableInTouchMode(true);
                password.requestFocus();
            }
        }
    }

    /**
     * 拉取api回调
     */
    VipAPICallback vipAPICallback = new VipAPICallback() {

        @Override
        public void onSuccess(Object data) {
            SimpleProgressDialog.dismiss();
            // The cast expects the controller to deliver a NewUserEntity. The name typed here, the
            // current time and type 2000 are added before saving. The screen does not close here;
            // closing happens in onReceiveBroadcast.
            NewUserEntity newUserEntity = (NewUserEntity) data;
            newUserEntity.userName = mUserName;
            newUserEntity.saveTime = System.currentTimeMillis();
            newUserEntity.type = 2000;
            NewUserEntityKeeper.writeAccessToken(newUserEntity);
        }

        @Override
        public void onFailed(AjaxStatus status) {
            SimpleProgressDialog.dismiss();
            ToastUtils.showToast(status.getMessage());
            // After a failure the open captcha view is refreshed before the user retries.
            if(mNewFDSView.isOpen()){
                mNewFDSView.refresh();
            }
        }

    };

    @Override
    protected String[] provideBroadcastActions() {
        // Action names for which onReceiveBroadcast is used, covering account, WeChat and Weibo
        // login success.
        return new String[] {SessionActionConstants.SESSION_LOGIN_SUCCESS,
                SessionActionConstants.SESSION_WEIXIN_LOGIN_SUCCESS, SessionActionConstants.SESSION_WEIBO_LOGIN_SUCCESS};
    }

    @Override
    protected void onReceiveBroadcast(String action, Intent intent) {
        // Every listed action is handled the same way. Offline data is sent at once, and 5000 ms
        // later it is removed and favourites are requested. The Runnable is posted before
        // finish(), so it still runs after the screen closes.
        UserInfo.getInstance().getOfflineData().sendAll();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                UserInfo.getInstance().getOfflineData().removeAll();
                UserInfo.getInstance().reqAllMyFavor();
            }
        }, 5000);
        finish();
    }
}
