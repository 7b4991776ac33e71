/*
 * Runs a two-step phone registration screen. In step one the user enters a phone number and
 * requests an SMS code; once that request succeeds, the screen moves to step two, where the user
 * enters the code and a password and submits. currentStep decides which input frames updateStep
 * shows and what the main button does in onClick, while the text watchers enable that button only
 * when the current step's inputs pass their checks. Submission may first go through the NewFDSView
 * picture check. requestRegister then sends an MD5 of the password with the SMS code, the
 * picture-check session id and code, and the ssid from the last code response. A successful
 * register stores the returned user through NewUserEntityKeeper, and the activity closes when a
 * SESSION_LOGIN_SUCCESS broadcast arrives.
 */
package com.synerel.vstrip.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.customui.activity.BaseActivity;
import com.synerel.sdk.session.common.utils.Md5Util;
import com.synerel.sdk.session.common.utils.StringHelper;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.sdk.umeng.VSTUMeng;
import com.synerel.vstrip.R;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.controller.NewSessionController;
import com.synerel.vstrip.manager.NewSessionManager;
import com.synerel.vstrip.model.entity.NewUserEntity;
import com.synerel.vstrip.model.request.NewRegistParam;
import com.synerel.vstrip.model.response.VeriCodeResp;
import com.synerel.vstrip.utils.DeviceUtil;
import com.synerel.vstrip.utils.NewUserEntityKeeper;
import com.synerel.vstrip.utils.Utils;
import com.synerel.vstrip.widget.CountingDownView;
import com.synerel.vstrip.widget.DialogListener;
import com.synerel.vstrip.widget.DialogViewer;
import com.synerel.vstrip.widget.NewFDSView;
import com.synerel.vstrip.widget.TripTileBar;
import com.synerel.vstrip.widget.dialog.SimpleProgressDialog;

public class NewRegisterActivity extends BaseActivity implements View.OnClickListener {

    TripTileBar mTitle;
    //用户名输入框
    View frame_username;
    View frame_username_tip;
    TextView passwordTip1, passwordTip2;

    //短信验证码输入框
    View frame_vericode;
    //验证码图片
    NewFDSView mNewFDSView;
    View fds_layout_frame;

    //密码
    View frame_password;
    View frame_password_tip;
    TextView frame_service_tip;//服务提示语

    EditText username;
    EditText password;
    EditText smscode;//短信验证码
    ImageView password_eye;
    Button dosession_btn;//注册/登录
    View weixinlogin_btn;
    View weibologin_btn;

    View usernameDelView;
    View passwordDelView;
    View vericodeDelView;

    CountingDownView veriCodeTimer;
    TextView txtGetVericode;

    TextView smsSendSuccess;

    View frame_success_tip;

    /**
     * 图形验证码检查回调
     */
    NewFDSView.FDSCheckFinish mFDSCheckFinish;

    protected String mVeriCode;

    /**
     * Holds the last response from the code request, kept even when that request failed.
     * requestRegister reads its data.ssid, and a null here or in data leaves ssid unset.
     */
    protected VeriCodeResp mVeriCodeResp;
    /**
     * Both are re-read from the inputs and trimmed before use: mUserName in doSendCode and
     * doSession, and mUserPassword in doSession and on every checkPassword call.
     */
    protected String mUserName, mUserPassword;

    /**
     * The two values of currentStep: STEP_1 is the phone-number step and STEP_2 the
     * code-and-password step. Nothing in this class moves back from STEP_2 to STEP_1.
     */
    protected final int STEP_1 = 0;
    protected final int STEP_2 = 1;
    protected int currentStep = STEP_1;
    @Override
    protected int provideLayoutResId() {
        return R.layout.new_register_layout;
    }

    @Override
    protected void initView(final Bundle savedInstanceState) {
        mTitle = (TripTileBar) findViewById(R.id.title_bar);

        frame_username = findViewById(R.id.frame_register_name);
        frame_username_tip = findViewById(R.id.username_tip);

        frame_vericode = findViewById(R.id.frame_register_ecurity_code);

        frame_password = findViewById(R.id.frame_register_password);
        frame_password_tip = findViewById(R.id.password_tip);
        frame_service_tip = (TextView) findViewById(R.id.service_tip);
        setServiceTipColor();

        fds_layout_frame = findViewById(R.id.fds_layout_frame);
        //用户名输入框
        username = (EditText) findViewById(R.id.username);

        password = (EditText) findViewById(R.id.password);
        // The password starts masked. The pw_show branch of onClick switches between this and
        // HideReturnsTransformationMethod, and the eye's selected state shows which one is active.
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        password_eye = (ImageView) findViewById(R.id.pw_show);
        password_eye.setSelected(false);

        smscode = (EditText) findViewById(R.id.sms_code_input);
        dosession_btn = (Button) findViewById(R.id.dosession_btn);
        // Stays disabled until a text watcher finds valid input for the current step.
        dosession_btn.setEnabled(false);
        weixinlogin_btn = findViewById(R.id.weixinlogin_btn);
        weibologin_btn = findViewById(R.id.weibologin_btn);

        usernameDelView = findViewById(R.id.username_del);
        // Each clear button appears only while its field has text, driven by the matching watcher
        // in initListener.
        usernameDelView.setVisibility(View.GONE);

        passwordDelView = findViewById(R.id.password_del);
        passwordDelView.setVisibility(View.GONE);

        vericodeDelView = findViewById(R.id.veriCode_del);
        vericodeDelView.setVisibility(View.GONE);

        passwordTip1 = (TextView) findViewById(R.id.password_tip_1);
        passwordTip2 = (TextView) findViewById(R.id.password_tip_2);

        veriCodeTimer = (CountingDownView) findViewById(R.id.countingdownview);
        txtGetVericode = (TextView) findViewById(R.id.txt_send_vericode);

        frame_success_tip = findViewById(R.id.frame_success_tip);
        smsSendSuccess = (TextView) findViewById(R.id.code_send_success);
        // Runs last because it touches almost every view found above. With currentStep still
        // STEP_1, it shows only the phone-number frame and leaves the main button disabled.
        updateStep();
    }

    /**
     * Confirm closes the activity; cancel only dismisses the dialog, so the entered data stays.
     */
    protected void showExitDialog() {
        new DialogViewer(this, "退出？", 0
                , "修改未完成，离开需要重新设置，确定离开？"
                , "取消", "确定", new DialogListener() {
            @Override
            public void onDialogClick(Dialog dialog, boolean cancel, boolean confirm) {
                if (confirm) {
                    NewRegisterActivity.this.finish();
                }
                if (cancel)
                    dialog.dismiss();
            }
        }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for the back key consumes it, so the default finish never runs and
        // leaving always goes through showExitDialog.
        boolean result = true;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            showExitDialog();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * Sets visibility for the current step. Both branches disable the main button, so after a
     * switch it waits for a watcher to enable it again.
     */
    protected void updateStep() {
        switch (currentStep) {
            case STEP_1:
                frame_username.setVisibility(View.VISIBLE);
                smsSendSuccess.setVisibility(View.GONE);
                username.setEnabled(true);
                frame_username_tip.setVisibility(View.VISIBLE);
                fds_layout_frame.setVisibility(View.GONE);
                frame_vericode.setVisibility(View.GONE);

                frame_password.setVisibility(View.GONE);
                frame_password_tip.setVisibility(View.GONE);
                frame_success_tip.setVisibility(View.GONE);

                dosession_btn.setText("获取效验码");
                dosession_btn.setEnabled(false);

                frame_service_tip.setVisibility(View.GONE);
                username.setHint("请输入手机号");
                break;
            case STEP_2:
                frame_username.setVisibility(View.VISIBLE);
                smsSendSuccess.setVisibility(View.GONE);
                // The number is locked because getCode requested the code for it and
                // requestRegister reuses mUserName; its clear button is hidden for the same
                // reason.
                username.setEnabled(false);
                usernameDelView.setVisibility(View.GONE);
                frame_username_tip.setVisibility(View.GONE);
                fds_layout_frame.setVisibility(View.GONE);
                frame_success_tip.setVisibility(View.GONE);

                frame_vericode.setVisibility(View.VISIBLE);
                veriCodeTimer.setVisibility(View.VISIBLE);
                txtGetVericode.setVisibility(View.GONE);

                frame_password.setVisibility(View.VISIBLE);
                frame_password_tip.setVisibility(View.VISIBLE);

                dosession_btn.setText("注册");
                dosession_btn.setEnabled(false);

                frame_service_tip.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * True only for a non-null field whose text is non-empty after trimming, so "   " counts as
     * empty.
     */
    private boolean checkEdtInput(EditText ev) {
        return null != ev && !TextUtils.isEmpty(ev.getText().toString().trim());
    }

    protected void doSendCode() {
        mUserName = username.getText().toString().trim();
        // Only a number that StringHelper.isPhone accepts reaches getCode. Otherwise a toast
        // appears and the step does not change.
        if (StringHelper.isPhone(mUserName)) {
            getCode();
        } else {
            ToastUtils.showToast("请输入正确的手机号码");
        }
    }

    /**
     * 获取注册效验码
     */
    public void getCode() {
        // The progress dialog is dismissed at the top of the callback on every outcome.
        SimpleProgressDialog.show(this);
        NewSessionManager.getInstance().getVeriCode(
                "VERIFY_WMLX_APP_REGISTER", mUserName, new TravelReqCallBack() {
            @Override
            public void callBack(Object result, boolean success) {
                SimpleProgressDialog.dismiss();
                // Any VeriCodeResp is kept, whether the request succeeded or not. Any other result
                // clears the stored response, so an older ssid is not reused.
                if (result != null && result instanceof VeriCodeResp)
                    mVeriCodeResp = (VeriCodeResp) result;
                else
                    mVeriCodeResp = null;

                if (success) {
                    // Only the first successful request changes the step; a resend from STEP_2
                    // just restarts the countdown below.
                    if (currentStep == STEP_1) {
                        currentStep = STEP_2;
                        updateStep();
                    }
                    veriCodeTimer.setVisibility(View.VISIBLE);
                    txtGetVericode.setVisibility(View.GONE);
                    // While the timer runs, the resend text is hidden. The counting listener in
                    // initListener swaps them back when the timer stops.
                    veriCodeTimer.startCountDown();

                } else {
                    // A failure that carries no VeriCodeResp shows no message.
                    if (result != null && result instanceof VeriCodeResp)
                        ToastUtils.showToast("" + ((VeriCodeResp) result).msg);
                }
            }
        });
    }

    @Override
    protected void initListener() {
        mTitle.setLeftBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showExitDialog();
            }
        });
        mTitle.setRightTxtClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right title text opens the login screen and finishes this one, so going back
                // from login does not return here.
                startActivity(new Intent(NewRegisterActivity.this, NewLoginActivity.class));
                finish();
            }
        });

        username.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable ev) {

                if (ev != null && ev.length() > 0) {
                    usernameDelView.setVisibility(View.VISIBLE);
                } else {
                    usernameDelView.setVisibility(View.GONE);
                }
                // Only STEP_1 ties the button to the username. In STEP_2 the field is disabled and
                // the button follows checkPasswordAndSmsCode instead.
                switch (currentStep) {
                    case STEP_1:
                        if (checkEdtInput(username)) {
                            dosession_btn.setEnabled(true);
                        } else {
                            dosession_btn.setEnabled(false);
                        }
                        break;
                    default:
                        break;
                }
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
            public void afterTextChanged(Editable ev) {

                if (ev != null && ev.length() > 0) {
                    passwordDelView.setVisibility(View.VISIBLE);
                } else {
                    passwordDelView.setVisibility(View.GONE);
                }

                // Revalidates on every keystroke, which also refreshes the password tip lines.
                checkPasswordAndSmsCode();
            }


        });

        smscode.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable ev) {
                if (ev != null && ev.length() > 0) {
                    vericodeDelView.setVisibility(View.VISIBLE);
                } else {
                    vericodeDelView.setVisibility(View.GONE);
                }
                checkPasswordAndSmsCode();
            }

        });
        dosession_btn.setOnClickListener(this);
        password_eye.setOnClickListener(this);

        usernameDelView.setOnClickListener(this);
        passwordDelView.setOnClickListener(this);
        vericodeDelView.setOnClickListener(this);

        veriCodeTimer.setCountingListener(new CountingDownView.CountingListener() {

            @Override
            public void onCountingStop(CountingDownView countingView) {
                veriCodeTimer.setVisibility(View.GONE);
                txtGetVericode.setVisibility(View.VISIBLE);
            }
        });

        txtGetVericode.setOnClickListener(this);
        frame_service_tip.setOnClickListener(this);

        // Callback for the picture-check session request made in doSession. show only dismisses
        // the progress dialog, next goes straight to requestRegister, and onFailed dismisses the
        // dialog and reports a network failure.
        mFDSCheckFinish = new NewFDSView.FDSCheckFinish() {
            @Override
            public void show() {
                SimpleProgressDialog.dismiss();
            }

            @Override
            public void next() {
                requestRegister();
            }

            @Override
            public void onFailed() {
                SimpleProgressDialog.dismiss();
                ToastUtils.showToast("网络问题，注册失败，请重新再试！");
            }
        };

        weixinlogin_btn.setOnClickListener(this);
        weibologin_btn.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking is skipped when CpFrontBack.num equals 1, while onPause ends the VSTUMeng
        // page without that check.
        if (CpFrontBack.num != 1) {
            CpPage.enter(new CpPage(CpConfig.page_prefix + "register"));
            VSTUMeng.onPageStart(getResources().getString(R.string.new_register));
            VSTUMeng.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        VSTUMeng.onPageEnd(getResources().getString(R.string.new_register));
        VSTUMeng.onPause(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Built on fds_layout_frame, which updateStep hides in both steps. doSession relies on
        // isOpen, getSessionId and getCaptchaCode from this object.
        mNewFDSView = new NewFDSView("REGISTER", this, fds_layout_frame);
    }

    /**
     * 提交注册，必要时先进行图形验证
     */
    protected void doSession() {
        mUserName = username.getText().toString().trim();
        mUserPassword = password.getText().toString().trim();

        // checkPasswordAndSmsCode also refreshes the button and tips. If it returns false, nothing
        // is sent and no message is shown.
        if (checkPasswordAndSmsCode()) {
            // Once the picture check is open, the user must fill it in. A missing session id asks
            // for a refresh, a missing code shows the input hint, and only when both are present
            // does requestRegister run.
            if (mNewFDSView.isOpen()) {
                // 必须有sessionid 否则无法创建。
                if (!TextUtils.isEmpty(mNewFDSView.getSessionId())//
                        ) {
                    if (TextUtils.isEmpty(mNewFDSView.getCaptchaCode())) {
                        // 打开了但是没有输入验证码。
                        ToastUtils.showToast(getResources().getString(R.string.session_fds_input_captcha_tips));
                    } else {
                        // 有validcode 则去注册。
                        requestRegister();
                    }
                } else {
                    ToastUtils.showToast("请刷新验证码！");
                }

            } else {
                // When the check is not open, a session is requested first, and mFDSCheckFinish
                // then either registers or just closes the progress dialog.
                SimpleProgressDialog.show(this);
                mNewFDSView.requestSid(mFDSCheckFinish);
            }
        }
    }

    /**
     * Builds the register request from values already collected. The progress dialog opened here
     * is closed by vipAPICallback on both success and failure.
     */
    protected void requestRegister() {
        SimpleProgressDialog.show(this);
        NewRegistParam param = new NewRegistParam();
        param.username = mUserName;
        // The password is hashed from its bytes in the platform default charset, and only the MD5
        // sum goes into the request.
        byte[] tmpData = new String(mUserPassword).getBytes();
        param.userpwd = Md5Util.makeMd5Sum(tmpData);
        // nonce and verify_code carry the picture-check session id and typed code as they stand
        // when this runs.
        param.nonce = mNewFDSView.getSessionId();
        param.verify_code = mNewFDSView.getCaptchaCode();
        // The phone number fills both username and phoneOrMail.
        param.phoneOrMail = mUserName;
        if (null != smscode)
            param.smsVerifyCode = smscode.getText().toString().trim();
        // ssid is set only when the last code request returned data; otherwise the field keeps its
        // default.
        if (mVeriCodeResp != null&&mVeriCodeResp.data!=null) {
            param.ssid = mVeriCodeResp.data.ssid;
        }
        NewSessionController.getInstance().register(param, vipAPICallback);
    }



    /**
     * Both checks run every time, so the password tip lines update even when the code field is
     * empty. For example, password "abcd1234" with an empty code returns false and leaves the
     * button disabled.
     */
    private boolean checkPasswordAndSmsCode() {
        boolean normalInput = true;

        if (!checkPassword()) {
            normalInput = false;
        }
        if (!checkEdtInput(smscode)) {
            normalInput = false;
        }

        if (normalInput) {
            dosession_btn.setEnabled(true);
        } else {
            dosession_btn.setEnabled(false);
        }

        return normalInput;
    }

    /**
     * Validates the trimmed password and updates the two tip lines. A passing rule gets the check
     * icon and plain text; a failing rule loses the icon and gets a " * " prefix. It also stores
     * the trimmed text in mUserPassword.
     */
    private boolean checkPassword() {
        boolean passwordValid = true;
        boolean lengthValid = true;
        boolean charsetValid = true;

        mUserPassword = password.getText().toString().trim();

        Drawable icon = getResources().getDrawable(
                R.drawable.password_gou);
        // setCompoundDrawables draws only with bounds set on the drawable, here its minimum size.
        icon.setBounds(0, 0, icon.getMinimumWidth(),
                icon.getMinimumHeight());
        int paddingleft = DeviceUtil.dip2px(3);
        // 密码长度为8~20位
        if (TextUtils.isEmpty(mUserPassword)
                || mUserPassword.length() < 8
                || mUserPassword.length() > 20
                ) {
            lengthValid = false;
            passwordTip1.setCompoundDrawables(null, null, null, null);
            passwordTip1.setText(" * " + "密码长度为8~20位");
        } else {
            passwordTip1.setCompoundDrawablePadding(paddingleft);
            passwordTip1.setCompoundDrawables(icon, null, null, null);
            passwordTip1.setText("密码长度为8~20位");
        }

        // 检查密码是否数字字母
        if (TextUtils.isEmpty(mUserPassword)
                || !Utils.isNumOrLetter(mUserPassword)) {
            charsetValid = false;
            passwordTip2.setCompoundDrawables(null, null, null, null);
            passwordTip2.setText(" * " + "字母、数字或符号混合");
        } else {
            passwordTip2.setCompoundDrawablePadding(paddingleft);
            passwordTip2.setCompoundDrawables(icon, null, null, null);
            passwordTip2.setText("字母、数字或符号混合");
        }

        if (!lengthValid || !charsetValid) {
            passwordValid = false;
        }
        return passwordValid;
    }

    /**
     * Colors characters 0–8 and 12–23 of the existing tip text with the session color and
     * characters 8–12 white. The layout text must therefore be at least 23 characters long, or
     * setSpan throws.
     */
    private void setServiceTipColor() {
        String text = frame_service_tip.getText().toString();
        SpannableStringBuilder style = new SpannableStringBuilder(text);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.session_other_txt_color)),
                        0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.session_other_txt_color)),
                12, 23, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.WHITE),
        8, 12, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        frame_service_tip.setText(style);
    }

    /**
     * On success, the returned data is cast to NewUserEntity, stamped with the phone number, the
     * current time and type 1000, and stored through NewUserEntityKeeper. The screen does not
     * close itself here.
     */
    private VipAPICallback vipAPICallback = new VipAPICallback() {
        @Override
        public void onSuccess(Object data) {
            SimpleProgressDialog.dismiss();
            NewUserEntity user = (NewUserEntity) data;
            user.userName = mUserName;
            user.saveTime = System.currentTimeMillis() ;
            user.type= 1000;
            NewUserEntityKeeper.writeAccessToken(user);
        }

        @Override
        public void onFailed(AjaxStatus status) {
            SimpleProgressDialog.dismiss();
            ToastUtils.showToast(status.getMessage());
            // After a failed register, an open picture check is refreshed before the user tries
            // again.
            if (mNewFDSView.isOpen()) {
                mNewFDSView.refresh();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, whether or not registration succeeded, and passes the same 1000
        // used as the user type above.
        NewSessionController.getInstance().sessionCallback(1000);
    }

    @Override
    public void onClick(View view) {

        // The main button's action follows the step: STEP_1 requests the code and STEP_2 submits.
        switch (view.getId()) {
            case R.id.dosession_btn:
                switch (currentStep) {
                    case STEP_1:
                        doSendCode();
                        break;
                    case STEP_2:
                        doSession();
                        break;
                }
                break;

            case R.id.pw_show:


                // The eye toggles by checking the active transformation method, not its own
                // selected state.
                if (password.getTransformationMethod() instanceof PasswordTransformationMethod) {
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    password_eye.setSelected(true);
                } else {
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    password_eye.setSelected(false);
                }
                password.postInvalidate();

                break;
            case R.id.service_tip:
                Intent intent = new Intent(NewRegisterActivity.this,
                        RegisterServiceTipActivity.class);
                startActivity(intent);
                break;
            case R.id.username_del:
                // Clearing a field fires its text watcher, which hides the clear button and
                // rechecks the main button.
                username.setText("");
                break;
            case R.id.password_del:
                password.setText("");
                break;
            case R.id.veriCode_del:
                smscode.setText("");
                break;
            case R.id.txt_send_vericode:
                // Resend goes through doSendCode, which re-reads the locked number and validates
                // it again.
                doSendCode();
                break;
            case R.id.weixinlogin_btn:

                NewSessionController.getInstance().startWeiXinLogin(this);

                break;
            case R.id.weibologin_btn:

                NewSessionController.getInstance().startWeiBoLogin(this);

                break;
            default:
                break;
        }
    }

    @Override
    protected String[] provideBroadcastActions() {
        // Only SESSION_LOGIN_SUCCESS is subscribed, and receiving it closes this screen.
        return new String[] {
                SessionActionConstants.SESSION_LOGIN_SUCCESS,
        };
    }

    @Override
    protected void onReceiveBroadcast(String action, Intent intent) {
        if (SessionActionConstants.SESSION_LOGIN_SUCCESS.equals(action)) {
            finish();
        }
    }
}
