/*
 * A three-step password reset screen. Step one takes a phone number and requests an SMS
 * verification code. A successful request moves to step two, which takes the code and a new
 * password and submits them. Success moves to step three, which returns the phone number to the
 * caller. currentStep holds the stage: updateStep redraws the frames and the main button for it,
 * onClick routes the single button by it, and the text watchers re-enable the button as input
 * becomes valid. mUserName is set when the code is requested and is reused by the reset request
 * and the result intent.
 */
package com.synerel.vstrip.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.customui.activity.BaseActivity;
import com.synerel.sdk.session.common.utils.Md5Util;
import com.synerel.sdk.session.common.utils.StringHelper;
import com.synerel.vstrip.R;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.manager.NewSessionManager;
import com.synerel.vstrip.model.request.UpdatePasswordReq;
import com.synerel.vstrip.model.response.BaseResponse;
import com.synerel.vstrip.model.response.VeriCodeResp;
import com.synerel.vstrip.utils.DeviceUtil;
import com.synerel.vstrip.utils.Utils;
import com.synerel.vstrip.widget.CountingDownView;
import com.synerel.vstrip.widget.DialogListener;
import com.synerel.vstrip.widget.DialogViewer;
import com.synerel.vstrip.widget.TripTileBar;
import com.synerel.vstrip.widget.dialog.SimpleProgressDialog;

public class FindPasswordActivity extends BaseActivity implements View.OnClickListener {

    TripTileBar mTitle;
    View frame_username;
    View frame_username_tip;
    View frame_vericode;
    View frame_password;
    View frame_password_tip;
    TextView frame_service_tip;
    EditText username;
    EditText password;
    ImageView password_eye;
    EditText vericode;
    Button dosession_btn;
    View userDelView, passwordDelView, vericodeDelView;
    TextView passwordTip1, passwordTip2;

    /**
     * Latest code-request response, or null when that request gave no VeriCodeResp; its data.ssid
     * goes into the reset request.
     */
    protected VeriCodeResp mVeriCodeResp;
    /**
     * mUserName is the trimmed phone number read by doSendCode; mUserPassword is rewritten by
     * every checkPassword call, so it holds the trimmed text last validated.
     */
    protected String mUserName, mUserPassword;

    CountingDownView veriCodeTimer;
    TextView txtGetVericode;
    View frame_success_tip;

    /**
     * Compared against currentStep in every switch. The step only moves forward: STEP_1 to STEP_2
     * when a code request succeeds, and STEP_2 to STEP_3 when the update succeeds.
     */
    protected final int STEP_1 = 0, STEP_2 = 1, STEP_3 = 2;
    protected int currentStep = STEP_1;

    /**
     * Shows only the frames for the current step and sets the main button's label and enabled
     * state; initView calls it once and the request callbacks call it after changing currentStep.
     */
    protected void updateStep() {
        switch (currentStep) {
            case STEP_1:
                frame_username.setVisibility(View.VISIBLE);
                username.setEnabled(true);
                frame_username_tip.setVisibility(View.VISIBLE);
                frame_vericode.setVisibility(View.GONE);
                frame_password.setVisibility(View.GONE);
                frame_password_tip.setVisibility(View.GONE);
                frame_success_tip.setVisibility(View.GONE);
                dosession_btn.setText("获取效验码");
                // Starts disabled; the username watcher enables it once the field holds non-blank
                // text.
                dosession_btn.setEnabled(false);
                frame_service_tip.setVisibility(View.GONE);
                username.setHint("请输入注册时的手机号");
                break;
            case STEP_2:
                mTitle.setTitleText("重置密码");
                frame_username.setVisibility(View.VISIBLE);
                // Locks the number, so a resend through doSendCode re-reads the same number the
                // first code went to.
                username.setEnabled(false);
                userDelView.setVisibility(View.GONE);
                frame_username_tip.setVisibility(View.GONE);
                frame_success_tip.setVisibility(View.GONE);
                frame_vericode.setVisibility(View.VISIBLE);
                frame_password.setVisibility(View.VISIBLE);
                frame_password_tip.setVisibility(View.VISIBLE);
                dosession_btn.setText("确定");
                // Disabled again until checkPasswordAndSmsCode finds a valid password and a
                // non-blank code.
                dosession_btn.setEnabled(false);
                frame_service_tip.setVisibility(View.GONE);
                password.setHint("请输入新密码");
                break;
            case STEP_3:
                mTitle.setVisibility(View.GONE);
                frame_username.setVisibility(View.GONE);
                frame_username_tip.setVisibility(View.GONE);
                frame_success_tip.setVisibility(View.VISIBLE);
                frame_vericode.setVisibility(View.GONE);
                frame_password.setVisibility(View.GONE);
                frame_password_tip.setVisibility(View.GONE);
                dosession_btn.setText("返回登录页重新登录");
                // The only step whose button starts enabled, since here it just returns to the
                // caller.
                dosession_btn.setEnabled(true);
                frame_service_tip.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * True only for a non-null field whose trimmed text is non-empty, so "   " counts as empty.
     */
    private boolean checkEdtInput(EditText edt) {
        return edt != null && !TextUtils.isEmpty(edt.getText().toString().trim());
    }

    /**
     * Validates the password (updating both tip lines) and the code, mirrors the result into the
     * button's enabled state, and returns it so onClick can gate the submit.
     */
    private boolean checkPasswordAndSmsCode() {
        boolean isPass1 = checkPassword();
        boolean isPass2 = checkEdtInput(vericode);
        if (isPass1 && isPass2) {
            dosession_btn.setEnabled(true);
            return true;
        } else {
            dosession_btn.setEnabled(false);
            return false;
        }
    }

    /**
     * Checks the length and composition rules separately so each tip line gets its own check mark
     * or asterisk; pass is false if either fails. For example "abc" fails the length rule and
     * shows " * 密码长度为8~20位". As a side effect it stores the trimmed text in mUserPassword for
     * updatePasswordByCode.
     */
    private boolean checkPassword() {
        boolean pass = true;
        mUserPassword = password.getText().toString().trim();
        Drawable gouDrawable = getResources().getDrawable(R.drawable.password_gou);
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to its minimum size first.
        gouDrawable.setBounds(0, 0, gouDrawable.getMinimumWidth(), gouDrawable.getMinimumHeight());
        int padding = DeviceUtil.dip2px(3);

        //长度的校验
        if (TextUtils.isEmpty(mUserPassword) || mUserPassword.length() < 8 || mUserPassword.length() > 20) {
            passwordTip1.setCompoundDrawables(null, null, null, null);
            passwordTip1.setText(" * 密码长度为8~20位");
            pass = false;
        } else {
            passwordTip1.setCompoundDrawablePadding(padding);
            passwordTip1.setCompoundDrawables(gouDrawable, null, null, null);
            passwordTip1.setText("密码长度为8~20位");
        }

        //组成成分的校验
        if (TextUtils.isEmpty(mUserPassword) || !Utils.isNumOrLetter(mUserPassword)) {
            passwordTip2.setCompoundDrawables(null, null, null, null);
            passwordTip2.setText(" * 字母、数字或符号混合");
            pass = false;
        } else {
            passwordTip2.setCompoundDrawablePadding(padding);
            passwordTip2.setCompoundDrawables(gouDrawable, null, null, null);
            passwordTip2.setText("字母、数字或符号混合");
        }
        return pass;
    }

    /**
     * Sends the trimmed code, an MD5 hash of mUserPassword's bytes (platform default charset), the
     * phone number and, when present, the ssid from the code response. onClick calls
     * checkPasswordAndSmsCode just before this, so mUserPassword is current.
     */
    protected void updatePasswordByCode() {
        UpdatePasswordReq request = new UpdatePasswordReq();
        if (vericode != null) {
            request.smsVerifyCode = vericode.getText().toString().trim();
        }
        String tmpPassword = new String(mUserPassword);
        request.newPassword = Md5Util.makeMd5Sum(tmpPassword.getBytes());
        request.phoneOrMail = mUserName;
        if (mVeriCodeResp != null && mVeriCodeResp.data != null) {
            request.ssid = mVeriCodeResp.data.ssid;
        }

        NewSessionManager.getInstance().updatePasswordByCode(request, new TravelReqCallBack() {
            @Override
            public void callBack(Object result, boolean status) {
                // Success moves to the final step; on failure a toast shows the server message
                // only if the result is a BaseResponse.
                if (status) {
                    currentStep = STEP_3;
                    updateStep();
                } else {
                    if (result != null && result instanceof BaseResponse) {
                        BaseResponse resp = (BaseResponse) result;
                        ToastUtils.showToast(resp.msg);
                    }
                }
            }
        });
    }

    /**
     * Reads the trimmed number and requests a code only if StringHelper.isPhone accepts it; both
     * the main button in step one and the resend link call this.
     */
    protected void doSendCode() {
        mUserName = username.getText().toString().trim();
        if (StringHelper.isPhone(mUserName)) {
            getCode();
        } else {
            ToastUtils.showToast("请输入正确的手机号码");
        }
    }

    public void getCode() {
        // The progress dialog stays up until the callback dismisses it, whether the request
        // succeeds or fails.
        SimpleProgressDialog.show(this);
        NewSessionManager.getInstance().getVeriCode("VERIFY_WMLX_APP_FIND", mUserName, new TravelReqCallBack() {
            @Override
            public void callBack(Object result, boolean status) {
                SimpleProgressDialog.dismiss();
                if (result != null && result instanceof VeriCodeResp) {
                    // The response is kept even on failure; a result of any other type clears it,
                    // so no earlier ssid carries over.
                    mVeriCodeResp = (VeriCodeResp) result;
                    if (mVeriCodeResp.data != null) {
                    }
                } else {
                    mVeriCodeResp = null;
                }
                if (status) {
                    // Only the first success changes the step, so a resend from step two keeps
                    // what was typed. Every success swaps the resend link for the countdown.
                    if (currentStep == STEP_1) {
                        currentStep = STEP_2;
                        updateStep();
                    }
                    veriCodeTimer.setVisibility(View.VISIBLE);
                    txtGetVericode.setVisibility(View.GONE);
                    veriCodeTimer.startCountDown();
                } else {
                    if (result != null && result instanceof VeriCodeResp) {
                        VeriCodeResp resp = (VeriCodeResp) result;
                        // String concatenation shows "null" when msg is null instead of failing.
                        ToastUtils.showToast("" + resp.msg);
                    }
                }
            }
        });
    }

    @Override
    protected int provideLayoutResId() {
        return R.layout.find_password_layout;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        mTitle = (TripTileBar) findViewById(R.id.title_bar);
        frame_username = findViewById(R.id.frame_register_name);
        frame_username_tip = findViewById(R.id.username_tip);
        frame_vericode = findViewById(R.id.frame_register_ecurity_code);
        frame_password = findViewById(R.id.frame_register_password);
        frame_password_tip = findViewById(R.id.password_tip);
        frame_service_tip = (TextView) findViewById(R.id.service_tip);

        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
        password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        password_eye = (ImageView) findViewById(R.id.pw_show);
        password_eye.setSelected(false);
        vericode = (EditText) findViewById(R.id.secure_check_input);
        dosession_btn = (Button) findViewById(R.id.dosession_btn);
        dosession_btn.setEnabled(false);
        userDelView = findViewById(R.id.username_del);
        userDelView.setVisibility(View.GONE);
        passwordDelView = findViewById(R.id.password_del);
        passwordDelView.setVisibility(View.GONE);
        vericodeDelView = findViewById(R.id.veriCode_del);
        vericodeDelView.setVisibility(View.GONE);

        passwordTip1 = (TextView) findViewById(R.id.password_tip_1);
        passwordTip2 = (TextView) findViewById(R.id.password_tip_2);
        veriCodeTimer = (CountingDownView) findViewById(R.id.countingdownview);
        txtGetVericode = (TextView) findViewById(R.id.txt_send_vericode);
        frame_success_tip = findViewById(R.id.frame_success_tip);

        updateStep();
    }

    /**
     * Confirm finishes the screen and cancel only dismisses the dialog, so leaving discards the
     * reset in progress.
     */
    protected void showExitDialog() {
        new DialogViewer(this, "退出？", 0, "修改未完成，离开需要重新设置，确定离开？", "取消",
                "确定", new DialogListener() {
            @Override
            public void onDialogClick(Dialog dialog, boolean cancel, boolean confirm) {
                if (confirm) {
                    finish();
                }
                if (cancel) {
                    dialog.dismiss();
                }
            }
        }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the exit dialog shows instead of closing at once; other keys
        // get default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            showExitDialog();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void initListener() {
        mTitle.setLeftBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Shows the clear icon while text is present; the button is enabled from this field
            // only in step one, because in step two the button depends on the password and code.
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    userDelView.setVisibility(View.VISIBLE);
                } else {
                    userDelView.setVisibility(View.GONE);
                }
                switch (currentStep) {
                    case STEP_1:
                        if (checkEdtInput(username)) {
                            dosession_btn.setEnabled(true);
                        } else {
                            dosession_btn.setEnabled(false);
                        }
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

            // Every edit re-runs validation, so the tips and the button track the text as it is
            // typed.
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() > 0) {
                    passwordDelView.setVisibility(View.VISIBLE);
                } else {
                    passwordDelView.setVisibility(View.GONE);
                }
                checkPasswordAndSmsCode();
            }
        });
        vericode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A code edit re-runs the same combined check, because the button needs both a
                // valid password and a code.
                if (s != null && s.length() > 0) {
                    vericodeDelView.setVisibility(View.VISIBLE);
                } else {
                    vericodeDelView.setVisibility(View.GONE);
                }
                checkPasswordAndSmsCode();
            }
        });
        dosession_btn.setOnClickListener(this);
        password_eye.setOnClickListener(this);
        userDelView.setOnClickListener(this);
        passwordDelView.setOnClickListener(this);
        vericodeDelView.setOnClickListener(this);
        // When the countdown ends, the resend link comes back in place of the timer.
        veriCodeTimer.setCountingListener(new CountingDownView.CountingListener() {
            @Override
            public void onCountingStop(CountingDownView view) {
                veriCodeTimer.setVisibility(View.GONE);
                txtGetVericode.setVisibility(View.VISIBLE);
            }
        });
        txtGetVericode.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dosession_btn) {
            // The main button's action depends on the step. Step two re-validates before sending,
            // which also refreshes mUserPassword. Step three returns the number under "phone_num"
            // with result code 0.
            switch (currentStep) {
                case STEP_1:
                    doSendCode();
                    break;
                case STEP_2:
                    if (checkPasswordAndSmsCode()) {
                        updatePasswordByCode();
                    }
                    break;
                case STEP_3:
                    Intent intent = new Intent();
                    intent.putExtra("phone_num", mUserName);
                    setResult(0, intent);
                    finish();
                    break;
            }

        } else if (id == R.id.pw_show) {
            // Toggles by checking the current transformation: masked becomes plain text and the
            // other way round, and the eye's selected state marks plain text.
            if (password.getTransformationMethod() instanceof PasswordTransformationMethod) {
                password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                password_eye.setSelected(true);
            } else {
                password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                password_eye.setSelected(false);
            }
            password.postInvalidate();
        } else if (id == R.id.service_tip) {
            Intent intent = new Intent(this, RegisterServiceTipActivity.class);
            startActivity(intent);
        } else if (id == R.id.username_del) {
            // Clearing the text fires the field's watcher, which hides the clear icon and
            // re-checks the button.
            username.setText("");
        } else if (id == R.id.password_del) {
            password.setText("");
        } else if (id == R.id.veriCode_del) {
            vericode.setText("");
        } else if (id == R.id.txt_send_vericode) {
            doSendCode();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }
}
