/*
 * Drives a captcha section inside a login or register form. It asks NewSessionController for a
 * session check of its type, then shows or hides the section depending on whether the server
 * demands a captcha, decoding the captcha picture from Base64. requestSid reports the outcome
 * through FDSCheckFinish. The refresh button requests again with this object itself as the
 * callback, and doResult dismisses the progress dialog that refresh shows, on both success and
 * failure. Callers then read getSessionId and getCaptchaCode to submit.
 */
package com.synerel.vstrip.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.VipAPICallback;
import com.synerel.sdk.base.secure.encode.Base64;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.vstrip.R;
import com.synerel.vstrip.controller.NewSessionController;
import com.synerel.vstrip.model.entity.NewFDSEntity;
import com.synerel.vstrip.widget.dialog.SimpleProgressDialog;

public class NewFDSView extends VipAPICallback implements View.OnClickListener {
    /**
     * Values meant for mCheckType, which passes them unchanged to secureCheck.
     */
    public static final String REGISTER = "REGISTER";
    public static final String LOGIN = "LOGIN";

    public interface FDSCheckFinish {

        void show();

        void next();

        void onFailed();
    }

    /**
     * Set only when a non-null result arrives, so a null result keeps the previous answer.
     */
    protected boolean isNeedCheck;

    protected View mFDSview;
    protected Context mContext;

    protected EditText secure_check_ET;
    protected View secure_check_refresh_IV;
    protected View secure_check_del_V;
    protected ImageView secure_check_pic_IV;
    protected TextView reload_pic_TV;

    protected String mCheckType;
    protected String mSessionId;

    public NewFDSView(String type, Context context, View root) {
        mCheckType = type;
        mFDSview = root;
        mContext = context;
        secure_check_ET = (EditText) mFDSview.findViewById(R.id.secure_check_input);
        secure_check_pic_IV = (ImageView) mFDSview.findViewById(R.id.secure_check_show);
        reload_pic_TV = (TextView) mFDSview.findViewById(R.id.reload_pic);
        secure_check_refresh_IV = mFDSview.findViewById(R.id.secure_check_refresh);
        secure_check_refresh_IV.setOnClickListener(this);
        secure_check_del_V = mFDSview.findViewById(R.id.secure_check_del);
        secure_check_del_V.setOnClickListener(this);
        
        secure_check_ET.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                if(s != null && s.length() > 0){
                    secure_check_del_V.setVisibility(View.VISIBLE);
                }else{
                    secure_check_del_V.setVisibility(View.GONE);
                }
            }
        });
    }

    protected void updateUI(NewFDSEntity result) {
        // Each result starts from a clean state: no session id, empty input, reload hint hidden
        // and picture cleared.
        mSessionId = null;
        secure_check_ET.setText("");
        reload_pic_TV.setVisibility(View.GONE);
        secure_check_pic_IV.setImageResource(0);

        if (result != null) {
            mSessionId = result.sid;

            // Only the exact value 1 turns the captcha on; any other value hides the section.
            isNeedCheck = result.need_verify == 1;

            if (isNeedCheck) {
                String pic = result.verify_str;
                Bitmap bitMap = null;
                // A null verify_str leaves bitMap null, which clears the picture; BitmapFactory
                // also returns null for bytes it cannot decode.
                if (pic != null) {
                    byte[] pic_byte = Base64.decode(pic);
                    bitMap = BitmapFactory.decodeByteArray(pic_byte, 0, pic_byte.length);
                }

                mFDSview.setVisibility(View.VISIBLE);
                secure_check_pic_IV.setImageBitmap(bitMap);
            } else {
                mFDSview.setVisibility(View.GONE);
            }
        } else {
            // A null result keeps the section's current visibility and only shows the reload hint,
            // leaving mSessionId null.
            reload_pic_TV.setVisibility(View.VISIBLE);
        }
    }

    public void refresh() {
        // The second argument is 1 here and 0 in requestSid; results come back to this object's
        // own onSuccess or onFailed.
        NewSessionController.getInstance().secureCheck(mCheckType, 1, this);
    }

    public void requestSid(final FDSCheckFinish fdsCheckFinish) {

        NewSessionController.getInstance().secureCheck(mCheckType, 0, new VipAPICallback() {
            @Override
            public void onSuccess(Object result) {
                NewFDSEntity data = (NewFDSEntity) result;
                updateUI(data);
                // isOpen reads the value updateUI just set, so show() runs when a captcha is
                // required and next() when it is not.
                if (isOpen()) {
                    fdsCheckFinish.show();
                } else {
                    fdsCheckFinish.next();
                }
            }

            @Override
            public void onFailed(AjaxStatus status) {
                // On failure updateUI is not called, so the previous session id and captcha state
                // stay.
                SimpleProgressDialog.dismiss();
                fdsCheckFinish.onFailed();
            }
        });

    }

    public String getCheckType() {
        return mCheckType;
    }

    public String getSessionId() {
        return mSessionId;
    }

    public boolean isOpen() {
        return isNeedCheck;
    }

    public String getCaptchaCode() {
        // Trimmed, so spaces the user typed before or after the code are dropped.
        String result = secure_check_ET.getText().toString().trim();
        return result;
    }

    @Override
    public void onSuccess(Object result) {
        doResult((NewFDSEntity) result);
    }

    @Override
    public void onFailed(AjaxStatus status) {
        // Passing null makes updateUI show the reload hint.
        ToastUtils.showToast("验证码获取失败，请重新再试！");
        doResult(null);
    }

    protected void doResult(NewFDSEntity result) {
        SimpleProgressDialog.dismiss();
        updateUI(result);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.secure_check_refresh) {
            // The dialog stays up until doResult dismisses it from either callback.
            SimpleProgressDialog.show(mContext);
            refresh();
        } else if (id == R.id.secure_check_del) {
            secure_check_ET.setText("");

        }
    }

}
