/*
 * Handles the second step of account registration: it takes the username passed in the intent
 * extras, lets the user type a password, and registers the account through the session SDK. A
 * TextWatcher updates the commit button and two hint icons on each edit, using the same rule that
 * checkPassword applies on commit. FDSView runs a security check on start and again after a failed
 * request; commit needs its session id and, when it asks for one, a captcha. A successful register
 * stores the returned user and closes the page, and a broadcast login or register success also
 * closes it.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.custom.SessionCreator;
import com.synerel.sdk.custom.SessionSupport;
import com.synerel.sdk.session.common.utils.Md5Util;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.common.views.FDSView;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.synerel.sdk.session.control.SessionController;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.manager.ToastManager;

import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 密码页面
 */
public class RegisterPasswordActivity extends BaseActivity implements View.OnClickListener {
    EditText mEtPassword;
    Button mBtnCommit;
    ImageView mShowPwdView;
    ImageView mIvCheckLength;
    ImageView mIvCheckType;
    /**
     * Set from the "username" extra; it stays null when the intent has no extras or no such key.
     */
    private String username;// 注册
    protected FDSView mFDSView;
    /**
     * Flipped on each tap of the eye icon; false means the text is masked.
     */
    boolean isShowPwd = false;// 是否开启密码显示

    protected SessionController mSessionController = SessionCreator.getSessionController();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);

        mEtPassword = (EditText) findViewById(R.id.et_password_password);
        mBtnCommit = (Button) findViewById(R.id.btn_password_commit);
        mShowPwdView = (ImageView) findViewById(R.id.password_show);
        mIvCheckLength = (ImageView) findViewById(R.id.iv_password_length_check);
        mIvCheckType = (ImageView) findViewById(R.id.iv_password_type_check);
        // Security-check widget bound to the secure_check_layout view; its session id and captcha
        // are read on commit.
        mFDSView = new FDSView("REGISTER", this, findViewById(R.id.secure_check_layout));

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                username = bundle.getString("username");
            }
        }

        mEtPassword.addTextChangedListener(textWatcher);

        mFDSView.doSecureCheck();
        mShowPwdView.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
    }

    void goBack(View view) {
        finish();
    }

    void setPassword(View view) {
        // Checks run in order: password format, then a session id from FDSView, then a captcha
        // only when FDSView says one is needed. Each failing step shows its own toast, except an
        // invalid format, which returns silently.
        if (checkPassword()) {
            if (!TextUtils.isEmpty(mFDSView.getSessionId())) {
                if (!mFDSView.isNeedCheck() || !TextUtils.isEmpty(mFDSView.getCaptchaCode())) {
                    setPasswordRequest();
                } else {
                    ToastManager.show(this, getString(R.string.session_fds_input_captcha_tips));
                }
            } else {
                ToastManager.show(this, getString(R.string.session_fds_risk_parity_tips));
            }
        }
    }

    /**
     * 检查密码合法性
     */
    protected boolean checkPassword() {
        // 新密码检查
        String pwd = mEtPassword.getText().toString().trim();
        // Stays false if matching throws, so any error counts as an invalid password.
        boolean isResult = false;
        try {
            if (pwd != null) {
                // Accepts 6 to 20 ASCII letters or digits that are neither all digits nor all
                // letters: "abc123" passes, "123456" and "abcdef" fail, and "abc_12" fails on the
                // underscore.
                Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$");
                Matcher matcher = pattern.matcher(pwd);
                isResult = matcher.matches();
            }
        } catch (Exception e) {
        }

        return isResult;
    }

    private void setPasswordRequest() {
        // The progress shown here is hidden in both callbacks.
        SessionSupport.showProgress(this);
        // Sends the result of Md5Util.makeMd5Sum on the trimmed password, not the text itself,
        // together with the FDSView session id and captcha.
        mSessionController.register(this.username, Md5Util.makeMd5Sum(new String(mEtPassword.getText().toString().trim()
                .getBytes())), 0, mFDSView.getSessionId(), mFDSView.getCaptchaCode(), new VipAPICallback() {

            @Override
            public void onSuccess(Object response) {
                SessionSupport.hideProgress(RegisterPasswordActivity.this);
                UserEntity user = (UserEntity) response;
                // Marks the user for automatic login as a normal login and stamps the save time
                // before the token is written, then closes the page.
                user.setAuto(true);
                user.setType(SessionController.TYPE_NORMAL_LOGIN);
                user.setSaveTime(System.currentTimeMillis());
                UserEntityKeeper.writeAccessToken(user);

                finish();
            }

            @Override
            public void onFailed(VipAPIStatus exception) {
                SessionSupport.hideProgress(RegisterPasswordActivity.this);
                SessionSupport.showError(RegisterPasswordActivity.this, exception.getMessage());
                // The security check is redone after each failure, before the next attempt.
                mFDSView.doSecureCheck();
            }
        });
    }

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String et_password = String.valueOf(mEtPassword.getText());
            // The button is enabled for any non-empty text, even text that checkPassword will
            // reject.
            if (TextUtils.isEmpty(mEtPassword.getText())) {
                mBtnCommit.setEnabled(false);
            } else {
                mBtnCommit.setEnabled(true);
            }

            // The length icon uses the untrimmed length and has no upper limit: 21 letters and
            // digits show the length icon but not the type icon.
            if (et_password != null && et_password.length() >= 6) {
                mIvCheckLength.setVisibility(View.VISIBLE);
            } else {
                mIvCheckLength.setVisibility(View.GONE);
            }

            if (checkPassword()) {
                mIvCheckType.setVisibility(View.VISIBLE);
            } else {
                mIvCheckType.setVisibility(View.GONE);
            }
        }
    };

    @Override
    protected String[] listReceiveActions() {
        // Broadcast actions this page subscribes to; onMessageReceive closes the page only for
        // register, login and other-login success.
        return new String[] { SessionActionConstants.SESSION_REGISTER_SUCCESS,// 注册成功
                SessionActionConstants.SESSION_LOGIN_SUCCESS, // 登陆成功
                SessionActionConstants.SESSION_OTHER_LOGIN_SUCCESS, // 其他登陆
                SessionActionConstants.SESSION_WEIBO_LOGIN_SUCCESS, // 微博登陆
                SessionActionConstants.SESSION_WEIXIN_LOGIN_SUCCESS // 微信登陆
        };
    }

    @Override
    protected void onMessageReceive(final String action, int errorCode, String messge, Serializable data) {
        super.onMessageReceive(action, errorCode, messge, data);
        if (SessionActionConstants.SESSION_REGISTER_SUCCESS.equals(action)) {
            finish();
        } else if (SessionActionConstants.SESSION_OTHER_LOGIN_SUCCESS.equals(action)) {
            finish();
        } else if (SessionActionConstants.SESSION_LOGIN_SUCCESS.equals(action)) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.password_show) {// 密码显示
            if (!isShowPwd) {
                // HideReturnsTransformationMethod shows the text in clear and
                // PasswordTransformationMethod masks it again; the icon's selected state follows
                // the new mode.
                mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            mShowPwdView.setSelected(!isShowPwd);
            isShowPwd = !isShowPwd;
        } else if (id == R.id.btn_password_commit) {
            setPassword(v);
        }
    }

    @Override
    public void onDestroy() {
        // Tells the session controller that the register flow is ending; this runs before the base
        // onDestroy.
        mSessionController.sessionCallback(SessionController.TYPE_REGISTER);
        super.onDestroy();
    }
}
