/*
 * Collects a user name, password and gender, validates them locally, then submits a registration
 * through the shared SessionController. initView binds the widgets, and initListener wires the
 * clear buttons, the send key, the register button and the gender radios. initData starts the
 * FDSView risk check, whose session id and captcha go with the request. doRegister runs
 * validateRegister, which stores the trimmed inputs in fields, then checks the risk state before
 * requestRegister sends an MD5 of the password. Success saves the returned user and closes the
 * activity, and failure reruns the risk check.
 */
package com.synerel.sdk.session.ui.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.utils.BaseToastUtils;
import com.synerel.sdk.custom.SessionCreator;
import com.synerel.sdk.custom.SessionSupport;
import com.synerel.sdk.customui.dialog.CustomDialogBuilder;
import com.synerel.sdk.customui.fragment.BaseFragment;
import com.synerel.sdk.session.R;
import com.synerel.sdk.session.common.utils.Md5Util;
import com.synerel.sdk.session.common.utils.StringHelper;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.session.common.views.FDSView;
import com.synerel.sdk.session.control.SessionController;
import com.synerel.sdk.session.model.entity.UserEntity;

/**
 * 注册类
 */
public class RegisterFragment extends BaseFragment implements View.OnClickListener {
    protected SessionController mSessionController = SessionCreator.getSessionController();
    /**
     * ---------- register status------
     */
    public static final int OK_VALIDATED = 0;
    /**
     * Negative result codes from validateRegisterUsernameAndPassword; validateRegister maps each
     * to a toast or dialog, and the phone and email codes share one message.
     */
    public static final int ERROR_USERNAME_EMPTY = -1;
    public static final int ERROR_PASSWORD_EMPTY = -2;
    public static final int ERROR_PHONE_NUMBER = -3;
    public static final int ERROR_EMAIL = -4;
    public static final int ERROR_PASSWORD_FORMATE = -5;
    public static final int ERROR_USERNAME_PWD_EMPTY = -6;

    protected View userDelView;
    protected View passwordDelView;
    protected RadioGroup sex_RG;
    protected Button register_BTN;

    protected EditText userName_ET;
    protected EditText passWord_ET;

    // 0: female, 1: male
    protected int gender = 0;
    /**
     * Trimmed inputs stored by validateRegister; requestRegister reads these fields, not
     * doRegister's locals, so it must run after a validation that returned true.
     */
    protected String user_name;
    protected String user_password;

    /**
     * FDS
     */
    protected FDSView mFDSView;

    @Override
    protected int provideLayoutResId() {
        return R.layout.register_fragment;
    }

    @Override
    protected String getStatisticsPageName() {
        return "register";
    }

    @Override
    protected void initView(View view) {
        userName_ET = (EditText) view.findViewById(R.id.userName_ET);
        passWord_ET = (EditText) view.findViewById(R.id.passWord_ET);

        userDelView = view.findViewById(R.id.username_del);
        passwordDelView = view.findViewById(R.id.password_del);

        sex_RG = (RadioGroup) view.findViewById(R.id.sex_RG);
        register_BTN = (Button) view.findViewById(R.id.register_BTN);
        // Wraps the secure check layout; its session id, plus its captcha code when isNeedCheck is
        // true, must be present before doRegister sends anything.
        mFDSView = new FDSView("REGISTER", getActivity(), view.findViewById(R.id.secure_check_layout));
    }

    @Override
    protected void initListener() {
        userDelView.setOnClickListener(this);
        passwordDelView.setOnClickListener(this);

        register_BTN.setOnClickListener(this);
        userName_ET.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the field has text.
                if (s != null && s.length() > 0) {
                    userDelView.setVisibility(View.VISIBLE);
                } else {
                    userDelView.setVisibility(View.GONE);
                }
            }
        });
        passWord_ET.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    passwordDelView.setVisibility(View.VISIBLE);
                } else {
                    passwordDelView.setVisibility(View.GONE);
                }
            }
        });
        passWord_ET.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action on the password field starts registration and returns
                // true to consume the event; any other action returns false so default handling
                // continues.
                boolean gotIt = false;
                if (v.getId() == R.id.passWord_ET) {
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        doRegister();
                        gotIt = true;
                    }
                }
                return gotIt;
            }
        });
        sex_RG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id leaves the previous gender in place; until a radio is
                // picked, gender stays at its default of 0.
                if (checkedId == R.id.male_RB) {
                    gender = 1;
                } else if (checkedId == R.id.female_RB) {
                    gender = 0;
                }
            }
        });

    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        // Starts the risk check when the data loads so that a session id can be ready before the
        // user submits; without one, doRegister stops with a toast.
        mFDSView.doSecureCheck();
    }

    @Override
    public void onClick(View v) {
        // Clearing a field through its delete view fires that field's text watcher, which then
        // hides the same delete view.
        int id = v.getId();
        if (id == R.id.username_del) {
            userName_ET.setText("");
        } else if (id == R.id.password_del) {
            passWord_ET.setText("");
        } else if (id == R.id.register_BTN) {
            doRegister();
        }
    }

    /**
     * 注册
     */
    protected void doRegister() {
        // These locals shadow the fields of the same name; validateRegister copies them into the
        // fields that requestRegister later reads.
        String user_name = userName_ET.getText().toString().trim();
        String user_password = passWord_ET.getText().toString().trim();
        if (validateRegister(user_name, user_password)) {
            // Risk checks run only after local validation passes: a missing FDS session id blocks
            // first, then a captcha left empty while isNeedCheck is true.
            if (TextUtils.isEmpty(mFDSView.getSessionId())) {
                Toast.makeText(getActivity(), R.string.session_fds_risk_parity_tips, Toast.LENGTH_SHORT).show();
                return;
            }
            if (mFDSView.isNeedCheck() && TextUtils.isEmpty(mFDSView.getCaptchaCode())) {
                Toast.makeText(getActivity(), R.string.session_fds_input_captcha_tips, Toast.LENGTH_SHORT).show();
                return;
            }
            requestRegister();
        }
    }

    /**
     * 请求注册
     */
    protected void requestRegister() {
        SessionSupport.showProgress(getActivity());
        // Sends the MD5 sum of the password's default-charset bytes rather than the raw text,
        // together with gender and the current FDS session id and captcha.
        mSessionController.register(user_name, Md5Util.makeMd5Sum(new String(
                        this.user_password).getBytes()), gender, mFDSView.getSessionId(), mFDSView.getCaptchaCode(),
                new VipAPICallback() {
                    @Override
                    public void onSuccess(Object data) {
                        SessionSupport.hideProgress(getActivity());
                        // 保存用户信息
                        UserEntity userEntity = (UserEntity) data;
                        // The result is cast to UserEntity, flagged for auto login as a normal
                        // login, stamped with the current time and persisted before the activity
                        // closes.
                        userEntity.setAuto(true);
                        userEntity.setType(SessionController.TYPE_NORMAL_LOGIN);
                        userEntity.setSaveTime(System.currentTimeMillis());
                        UserEntityKeeper.writeAccessToken(userEntity);
                        // 关闭Activity
                        if (getActivity() != null) {
                            // The callback can arrive after the fragment is detached, so finish
                            // runs only while getActivity is still non-null.
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailed(VipAPIStatus status) {
                        SessionSupport.hideProgress(getActivity());
                        BaseToastUtils.showToast(status.getMessage());
                        // Runs after every failure, so a retry does not reuse the risk state that
                        // went with the rejected request.
                        mFDSView.doSecureCheck();// 重置风控
                    }
                });
    }

    /**
     * 验证注册信息
     */
    protected boolean validateRegister(String user_name, String user_password) {
        // Stores the inputs before checking them, so the fields hold the latest attempt even when
        // validation fails.
        this.user_name = user_name;
        this.user_password = user_password;
        // 校验账号密码
        switch (validateRegisterUsernameAndPassword(this.user_name, this.user_password)) {
            case ERROR_USERNAME_EMPTY:
                Toast.makeText(getActivity(), R.string.session_register_validate_register_fail_tips2, Toast.LENGTH_SHORT)
                        .show();
                userName_ET.requestFocus();
                return false;
            case ERROR_PASSWORD_EMPTY:
                Toast.makeText(getActivity(), R.string.session_register_validate_register_fail_tips3, Toast.LENGTH_SHORT)
                        .show();
                passWord_ET.requestFocus();
                return false;
            case ERROR_USERNAME_PWD_EMPTY:
                Toast.makeText(getActivity(), R.string.session_register_validate_register_fail_tips1, Toast.LENGTH_SHORT).show();
                userName_ET.requestFocus();
                return false;
            case ERROR_PASSWORD_FORMATE:
                // A bad password format shows a dialog and also clears the password field, whereas
                // the empty cases keep the typed text.
                new CustomDialogBuilder(getActivity()).text(R.string.session_register_validate_register_fail_tips5)
                        .midBtn(R.string.session_register_validate_register_fail_tips6, null).build().show();
                passWord_ET.setText("");
                passWord_ET.requestFocus();
                return false;
            case ERROR_PHONE_NUMBER:
            case ERROR_EMAIL:
                new CustomDialogBuilder(getActivity()).text(R.string.session_register_validate_register_fail_tips4)
                        .midBtn(R.string.session_register_validate_register_fail_tips6, null).build().show();
                userName_ET.requestFocus();
                return false;
            case OK_VALIDATED:
            // Any code not listed above is treated as valid.
            default:
                return true;
        }
    }

    /**
     * 验证注册的账号密码
     *
     * @param login_id 输入用户名
     * @param password 输入密码
     * @return 合法性验证
     */
    protected int validateRegisterUsernameAndPassword(String login_id, String password) {
        // Checks run in a fixed order, and the first failure wins: both blank, user name blank,
        // user name format, password blank, then password format. For example, user "abc" with an
        // empty password returns ERROR_EMAIL, not ERROR_PASSWORD_EMPTY, because "abc" is neither
        // all digits nor an email.
        if (isBlank(login_id) && isBlank(password)) {
            return ERROR_USERNAME_PWD_EMPTY;
        } else if (isBlank(login_id)) {
            return ERROR_USERNAME_EMPTY;
        } else {
            // An all-digit name must pass isCellphone; any other name must pass isEmail.
            if (StringHelper.isPureNumber(login_id)) {
                if (!StringHelper.isCellphone(login_id))
                    return ERROR_PHONE_NUMBER;
            } else {
                if (!StringHelper.isEmail(login_id))
                    return ERROR_EMAIL;
            }
            if (isBlank(password)) {
                return ERROR_PASSWORD_EMPTY;
            }
            // The password must be 6 to 20 characters inclusive and pass isNumOrLetter. A
            // 5-character "abc12" or any 21-character password gives ERROR_PASSWORD_FORMATE.
            if (password.length() < 6 || password.length() > 20 || !StringHelper.isNumOrLetter(password)) {
                return ERROR_PASSWORD_FORMATE;
            }
        }
        return OK_VALIDATED;
    }

    /**
     * 判断是否是空字符串
     *
     * @param input 输入字符串
     * @return 是否是空字符串
     */
    protected boolean isBlank(String input) {
        // A whitespace-only string counts as blank, so "   " is treated like null or the empty
        // string.
        return null == input || input.trim().length() == 0;
    }

    @Override
    public void onDestroy() {
        // Reports the register flow to the controller's session callback before the fragment's own
        // teardown.
        mSessionController.sessionCallback(SessionController.TYPE_REGISTER);
        super.onDestroy();
    }

}
