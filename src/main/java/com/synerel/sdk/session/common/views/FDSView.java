package com.synerel.sdk.session.common.views;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.api.VipAPIStatus;
import com.synerel.sdk.base.utils.BaseToastUtils;
import com.synerel.sdk.custom.SessionCreator;
import com.synerel.sdk.session.R;
import com.synerel.sdk.session.model.entity.FDSEntity;

/**
 * Risk-control (FDS) block of the register and sign-in forms. doSecureCheck gets a session id to
 * send with the form; when the service wants a captcha, the block shows its picture and the user
 * types the code. The block is hidden while no captcha is needed.
 */
public class FDSView implements View.OnClickListener {

    protected String mCheckType;

    protected View mFDSView;

    protected EditText secure_check_ET;

    protected ImageView secure_check_pic_IV;

    protected View secure_check_refresh_IV;

    protected String mSessionId;

    protected boolean isNeedCheck;

    /**
     * @param type     "LOGIN" or "REGISTER"
     * @param activity the page showing the form
     * @param layout   the block (secure_check_layout) holding the captcha views
     */
    public FDSView(String type, Activity activity, View layout) {
        mCheckType = type;
        mFDSView = layout;
        secure_check_ET = (EditText) layout.findViewById(R.id.secure_check_ET);
        secure_check_pic_IV = (ImageView) layout.findViewById(R.id.secure_check_pic_IV);
        secure_check_refresh_IV = layout.findViewById(R.id.secure_check_refresh_IV);
        secure_check_refresh_IV.setOnClickListener(this);
    }

    /**
     * Starts a new risk-control session; call again after a failed submit.
     */
    public void doSecureCheck() {
        request(0);
    }

    protected void request(int refresh) {
        SessionCreator.getSessionController().secureCheck(mCheckType, refresh, new VipAPICallback() {
            @Override
            public void onSuccess(Object result) {
                updateUI((FDSEntity) result);
            }

            @Override
            public void onFailed(VipAPIStatus status) {
                BaseToastUtils.showToast("验证码获取失败，请重新再试！");
                updateUI(null);
            }

            @Override
            public void onFailed(AjaxStatus status) {
                onFailed(new VipAPIStatus(status.getCode(), status.getMessage()));
            }
        });
    }

    /**
     * The old session id and code are dropped first, so a failed call leaves no stale id.
     */
    protected void updateUI(FDSEntity result) {
        mSessionId = null;
        secure_check_ET.setText("");
        secure_check_pic_IV.setImageBitmap(null);
        if (result == null) {
            return;
        }
        mSessionId = result.sid;
        isNeedCheck = result.need_verify == 1;
        if (isNeedCheck) {
            if (result.verify_str != null) {
                byte[] picture = Base64.decode(result.verify_str, Base64.DEFAULT);
                Bitmap bitmap = BitmapFactory.decodeByteArray(picture, 0, picture.length);
                secure_check_pic_IV.setImageBitmap(bitmap);
            }
            mFDSView.setVisibility(View.VISIBLE);
        } else {
            mFDSView.setVisibility(View.GONE);
        }
    }

    public String getSessionId() {
        return mSessionId;
    }

    /**
     * Whether the user must type the captcha code.
     */
    public boolean isNeedCheck() {
        return isNeedCheck;
    }

    public String getCaptchaCode() {
        return secure_check_ET.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.secure_check_refresh_IV) {
            request(1);
        }
    }
}
