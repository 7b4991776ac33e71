/*
 * Runs a two-step password reset. sendCode checks the phone and asks the session controller for an
 * SMS code, keeping the returned ssid in mSsid. resetPassword checks phone, code and password,
 * then sends them with mSsid and the MD5 of the password. Each request shows a progress indicator
 * first and hides it in both callbacks, and a failure shows the server's message. The order of
 * steps matters, because resetPassword sends whatever mSsid holds, which is null if no code was
 * sent.
 */
package com.synerel.sdk.session.ui.fragment;

import android.view.View;
import android.widget.EditText;

import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.utils.BaseToastUtils;
import com.synerel.sdk.custom.SessionCreator;
import com.synerel.sdk.custom.SessionSupport;
import com.synerel.sdk.customui.fragment.BaseFragment;
import com.synerel.sdk.session.R;
import com.synerel.sdk.session.common.utils.Md5Util;
import com.synerel.sdk.session.common.utils.StringHelper;
import com.synerel.sdk.session.control.SessionController;
import com.synerel.sdk.session.model.result.VerifyCodeResult;

/**
 * 找回密码: an SMS code is sent to the account's phone, then the code and a new password set the
 * password. The page closes when that succeeds.
 */
public class FindPasswordViewFragment extends BaseFragment implements View.OnClickListener {

    protected SessionController mSessionController = SessionCreator.getSessionController();

    protected EditText et_username;
    protected EditText et_verify_code;
    protected EditText et_password;

    protected View btn_send_code;
    protected View btn_commit;

    /**
     * Id of the last code request; null until a code was sent
     */
    protected String mSsid;

    @Override
    protected int provideLayoutResId() {
        return R.layout.findpawview;
    }

    @Override
    protected String getStatisticsPageName() {
        return "find_password";
    }

    @Override
    protected void initView(View view) {
        et_username = (EditText) view.findViewById(R.id.et_username);
        et_verify_code = (EditText) view.findViewById(R.id.et_verify_code);
        et_password = (EditText) view.findViewById(R.id.et_password);
        btn_send_code = view.findViewById(R.id.btn_send_code);
        btn_commit = view.findViewById(R.id.btn_commit);
    }

    @Override
    protected void initListener() {
        btn_send_code.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_send_code) {
            sendCode();
        } else if (id == R.id.btn_commit) {
            resetPassword();
        }
    }

    protected void sendCode() {
        String phone = et_username.getText().toString().trim();
        // A bad number stops here, before the progress indicator appears or any request is made.
        if (!StringHelper.isPhone(phone)) {
            BaseToastUtils.showToast("请输入正确的手机号码");
            return;
        }
        SessionSupport.showProgress(getActivity());
        mSessionController.getVerifyCode(phone, new VipAPICallback() {
            @Override
            public void onSuccess(Object result) {
                SessionSupport.hideProgress(getActivity());
                VerifyCodeResult.Data data = ((VerifyCodeResult) result).data;
                // A reply without data leaves mSsid null. A second send replaces the value, so
                // only the latest code's ssid goes with the reset.
                mSsid = data == null ? null : data.ssid;
                BaseToastUtils.showToast("验证码已发送");
            }

            @Override
            public void onFailed(VipAPIStatus status) {
                SessionSupport.hideProgress(getActivity());
                SessionSupport.showError(getActivity(), status.getMessage());
            }
        });
    }

    /**
     * The new password takes 6 to 20 letters or digits.
     */
    protected void resetPassword() {
        String phone = et_username.getText().toString().trim();
        String code = et_verify_code.getText().toString().trim();
        String password = et_password.getText().toString().trim();
        // The phone is read again rather than remembered from sendCode, so it may differ from the
        // number the code was sent to.
        if (!StringHelper.isPhone(phone)) {
            BaseToastUtils.showToast("请输入正确的手机号码");
            return;
        }
        if (StringHelper.isBlank(code)) {
            BaseToastUtils.showToast("请输入验证码");
            return;
        }
        // Length is measured after trim, so " abc123 " counts as 6. For example, "abc12" (5) is
        // rejected, while "abc123" passes the length test and then depends on isNumOrLetter.
        if (password.length() < 6 || password.length() > 20 || !StringHelper.isNumOrLetter(password)) {
            BaseToastUtils.showToast("密码为6-20位字母或数字");
            return;
        }
        SessionSupport.showProgress(getActivity());
        // Only the MD5 of the password's bytes is sent, and getBytes uses the platform's default
        // charset.
        mSessionController.resetPassword(phone, code, mSsid, Md5Util.makeMd5Sum(password.getBytes()),
                new VipAPICallback() {
                    @Override
                    public void onSuccess(Object result) {
                        SessionSupport.hideProgress(getActivity());
                        BaseToastUtils.showToast("密码重置成功，请重新登录");
                        // The fragment may be detached before the reply arrives, leaving
                        // getActivity null; the check skips finish in that case.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onFailed(VipAPIStatus status) {
                        SessionSupport.hideProgress(getActivity());
                        SessionSupport.showError(getActivity(), status.getMessage());
                    }
                });
    }
}
