/*
 * Runs the sign-in page. initView finds the fields and wraps the risk-control part of the layout,
 * initListener wires the clicks and delete-button watchers, and initData fills in the last user
 * name and starts the risk check. doLogin checks the input; requestLogin then sends the user name,
 * the password's MD5 sum, the risk session id and the captcha. On success the user is stored and
 * the activity closes; on failure the error is shown and the risk check runs again. A success
 * broadcast from either sign-in also closes the activity, and onDestroy reports the normal-login
 * type back to the controller.
 */
package com.synerel.sdk.session.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.custom.SessionCreator;
import com.synerel.sdk.custom.SessionSupport;
import com.synerel.sdk.customui.fragment.BaseFragment;
import com.synerel.sdk.session.R;
import com.synerel.sdk.session.common.utils.Md5Util;
import com.synerel.sdk.session.common.utils.StringHelper;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.common.views.FDSView;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.synerel.sdk.session.control.SessionController;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.session.otherplatform.control.OtherSessionController;

/**
 * 登录类: account and password sign-in with the risk-control check, plus the ways to register,
 * find the password and sign in with WeChat. The page closes once any sign-in succeeds.
 */
public class LoginFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Taken from SessionCreator when the fragment is built; both the login request and the
     * callback in onDestroy go through this same controller.
     */
    protected SessionController mSessionController = SessionCreator.getSessionController();

    protected EditText userName_ET;
    protected EditText passWord_ET;

    protected View userDelView;
    protected View passwordDelView;

    protected Button login_BTN;
    protected View forgetPW_TV;
    protected View register_TV;
    protected View weixinLogin_LL;

    /**
     * Risk-control check of the "LOGIN" scene; its session id and captcha go into every login
     * request, so doLogin refuses to send one until a session id is there.
     */
    protected FDSView mFDSView;

    @Override
    protected int provideLayoutResId() {
        return R.layout.login_fragment;
    }

    @Override
    protected String getStatisticsPageName() {
        return "login";
    }

    @Override
    protected void initView(View view) {
        userName_ET = (EditText) view.findViewById(R.id.userName_ET);
        passWord_ET = (EditText) view.findViewById(R.id.passWord_ET);
        userDelView = view.findViewById(R.id.username_del);
        passwordDelView = view.findViewById(R.id.password_del);
        login_BTN = (Button) view.findViewById(R.id.login_BTN);
        forgetPW_TV = view.findViewById(R.id.forgetPW_TV);
        register_TV = view.findViewById(R.id.register_TV);
        weixinLogin_LL = view.findViewById(R.id.weixinLogin_LL);
        // Only wraps the secure_check_layout part of the page; the check itself is started from
        // initData and again after a failed login.
        mFDSView = new FDSView("LOGIN", getActivity(), view.findViewById(R.id.secure_check_layout));
    }

    @Override
    protected void initListener() {
        userDelView.setOnClickListener(this);
        passwordDelView.setOnClickListener(this);
        login_BTN.setOnClickListener(this);
        forgetPW_TV.setOnClickListener(this);
        register_TV.setOnClickListener(this);
        weixinLogin_LL.setOnClickListener(this);
        // Each field gets its own watcher bound to its own delete button, so typing in one field
        // never shows the other field's button.
        userName_ET.addTextChangedListener(new DelViewWatcher(userDelView));
        passWord_ET.addTextChangedListener(new DelViewWatcher(passwordDelView));
    }

    /**
     * Offers the user name of the last sign-in, which signing out keeps.
     */
    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        userName_ET.setText(UserEntityKeeper.readAccessToken().getUserName());
        // Running the check as the page opens lets a session id be ready before the user taps the
        // button.
        mFDSView.doSecureCheck();
    }

    @Override
    protected String[] provideBroadcastActions() {
        // Both the account sign-in and the sign-in through another platform end in one of these
        // actions, so the page closes whichever way the user signed in.
        return new String[]{
                SessionActionConstants.SESSION_LOGIN_SUCCESS,
                SessionActionConstants.SESSION_OTHER_LOGIN_SUCCESS
        };
    }

    @Override
    protected void onReceiveBroadcast(String action, Intent intent) {
        if (SessionActionConstants.SESSION_LOGIN_SUCCESS.equals(action)
                || SessionActionConstants.SESSION_OTHER_LOGIN_SUCCESS.equals(action)) {
            // Finishes the whole host activity, not just this fragment.
            getActivity().finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on any view not listed below do nothing.
        int id = v.getId();
        if (id == R.id.username_del) {
            userName_ET.setText("");
        } else if (id == R.id.password_del) {
            passWord_ET.setText("");
        } else if (id == R.id.login_BTN) {
            doLogin();
        } else if (id == R.id.forgetPW_TV) {
            SessionCreator.getSessionFlow().enterFindPassword(getActivity());
        } else if (id == R.id.register_TV) {
            SessionCreator.getSessionFlow().enterRegister(getActivity());
        } else if (id == R.id.weixinLogin_LL) {
            OtherSessionController.getInstance().startWeiXinLogin(getActivity());
        }
    }

    protected void doLogin() {
        // Both values are trimmed before use, so " abc " is checked and sent as "abc", and a field
        // of spaces only counts as blank.
        String userName = userName_ET.getText().toString().trim();
        String password = passWord_ET.getText().toString().trim();
        // Checks run in this order and stop at the first failure: user name, password, risk
        // session id, then captcha; for the first two the field at fault gets the focus.
        if (StringHelper.isBlank(userName)) {
            Toast.makeText(getActivity(), R.string.session_register_validate_register_fail_tips2, Toast.LENGTH_SHORT).show();
            userName_ET.requestFocus();
            return;
        }
        if (StringHelper.isBlank(password)) {
            Toast.makeText(getActivity(), R.string.session_register_validate_register_fail_tips3, Toast.LENGTH_SHORT).show();
            passWord_ET.requestFocus();
            return;
        }
        // A null or empty session id stops the request with a hint; no field gets the focus here.
        if (TextUtils.isEmpty(mFDSView.getSessionId())) {
            Toast.makeText(getActivity(), R.string.session_fds_risk_parity_tips, Toast.LENGTH_SHORT).show();
            return;
        }
        // A captcha is demanded only when the risk view says a check is needed; otherwise whatever
        // getCaptchaCode returns, empty included, is passed on as is.
        if (mFDSView.isNeedCheck() && TextUtils.isEmpty(mFDSView.getCaptchaCode())) {
            Toast.makeText(getActivity(), R.string.session_fds_input_captcha_tips, Toast.LENGTH_SHORT).show();
            return;
        }
        requestLogin(userName, password);
    }

    /**
     * The user is stored before the page closes; SessionController sends the broadcast.
     */
    protected void requestLogin(String userName, String password) {
        // The progress is hidden again in both callbacks below.
        SessionSupport.showProgress(getActivity());
        // The password is sent as the MD5 sum of its bytes, taken in the platform default charset,
        // not as typed.
        mSessionController.login(userName, Md5Util.makeMd5Sum(password.getBytes()), mFDSView.getSessionId(),
                mFDSView.getCaptchaCode(), new VipAPICallback() {
                    @Override
                    public void onSuccess(Object data) {
                        SessionSupport.hideProgress(getActivity());
                        UserEntity userEntity = (UserEntity) data;
                        // These fields are set on the returned entity before it is written, so the
                        // stored copy carries the login type and the save time in milliseconds.
                        userEntity.setAuto(true);
                        userEntity.setType(SessionController.TYPE_NORMAL_LOGIN);
                        userEntity.setSaveTime(System.currentTimeMillis());
                        UserEntityKeeper.writeAccessToken(userEntity);
                        // The response can arrive after the fragment has left its activity;
                        // getActivity is then null and only the storing happens.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailed(VipAPIStatus status) {
                        SessionSupport.hideProgress(getActivity());
                        SessionSupport.showError(getActivity(), status.getMessage());
                        // Runs the risk check again, so the next attempt goes with the result of a
                        // new check.
                        mFDSView.doSecureCheck();
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Called whenever the page goes away, whether or not a sign-in succeeded.
        mSessionController.sessionCallback(SessionController.TYPE_NORMAL_LOGIN);
        super.onDestroy();
    }

    /**
     * Shows a field's delete button while the field has text.
     */
    private static class DelViewWatcher implements TextWatcher {

        private final View mDelView;

        DelViewWatcher(View delView) {
            mDelView = delView;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A null or empty text hides the button with GONE, so it takes no room in the layout.
            mDelView.setVisibility(s != null && s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
