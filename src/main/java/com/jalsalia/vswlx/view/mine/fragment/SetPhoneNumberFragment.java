/*
 * Edits a phone number and sends it to UserSettingActivity when the title bar's right button is
 * pressed, after StringUtil.isPhoneNumber accepts it. A TextWatcher shows the clear button only
 * while there is text, and the "phonenumber" argument prefills the field. The resend button calls
 * getCode. The fragment also holds a 60-second CountDownTimer whose ticks disable that button
 * through setViewState3 and show the remaining seconds; the finish callback re-enables it. The
 * keyboard is shown through VSInputMethodManager and hidden through BeautyInputMethodManager in
 * onDestroy.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.sdk.base.utils.BaseToastUtils;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.manager.BeautyInputMethodManager;
import com.jalsalia.vswlx.base.manager.VSInputMethodManager;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.view.mine.activity.UserSettingActivity;

public class SetPhoneNumberFragment extends BaseFragment implements View.OnClickListener,ISDKTitleBar{

    EditText editText ;
    Button btn_resendcode;
    TextView txt_tipphone;
    SDKTitleBar mTitleBar;
    ImageView delButton;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView =inflater.inflate(R.layout.set_phone_number_layout,null);
        editText =(EditText) rootView.findViewById(R.id.edit_text);
        delButton = (ImageView) rootView.findViewById(R.id.del_btn);
        mTitleBar = (SDKTitleBar) rootView.findViewById(R.id.title);
        btn_resendcode =(Button) rootView.findViewById(R.id.btn_resendcode);
        txt_tipphone = (TextView) rootView.findViewById(R.id.txt_tipphone);
        mTitleBar.setSDKTitlebarListener(this);

        btn_resendcode.setOnClickListener(this);
        delButton.setOnClickListener(this);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if(s.toString().length()==0){
                    delButton.setVisibility(View.GONE);
                }else {
                    delButton.setVisibility(View.VISIBLE);
                }
            }
        });

        // Root-view taps reach onClick but match neither id there, so they do nothing.
        rootView.setOnClickListener(this);


        // Set after the watcher is attached, so a prefilled number makes the clear button visible.
        if (getArguments() != null) {
            String phoneNumberStr = getArguments().getString("phonenumber");
            if (!TextUtils.isEmpty(phoneNumberStr)) {
                editText.setText(phoneNumberStr);
            }
        }

        VSInputMethodManager.showSoftInput(getActivity(),editText);

        return rootView;
    }

    /**
     * An invalid number shows a toast and returns false, which keeps the fragment open with
     * nothing sent.
     */
    private boolean checkInput(){

        String input = editText.getText().toString();
        if (!StringUtil.isPhoneNumber(input)) {
           BaseToastUtils.showToast("请填写正确的手机号码");
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.del_btn) {
            editText.setText("");
        }else if (id == R.id.btn_resendcode) {
            getCode();
        }
    }


    void getCode()
    {
    }



   /**
    * Runs 60000 ms in total with a tick every 1000 ms. It is built with the fragment, and no code
    * shown here starts it.
    */
   protected CountDownTimer timer = new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {//剩余倒计时
            setViewState3(btn_resendcode, CLOSE);
            // Whole seconds left are prefixed to the string resource; for example, 45300 ms
            // remaining shows 45.
            btn_resendcode.setText(millisUntilFinished / 1000 +getString(R.string.session_findpassword_after_getcode_again));
            btn_resendcode.setTextColor(getActivity().getResources().getColor(R.color.session_content_textcolor_sub));
        }

        @Override
        public void onFinish() {//倒计时结束
            // Re-enables the button and restores its label and white text color.
            setViewState3(btn_resendcode, OPEN);
            btn_resendcode.setText(R.string.session_findpassword_btn_getcode_text);
            btn_resendcode.setTextColor(getActivity().getResources().getColor(R.color.session_white));
        }
    };

    @Override
    public void onDestroy() {
        // Hides the keyboard before the base class tears the fragment down.
        BeautyInputMethodManager.hideSoftInput(editText);
        super.onDestroy();
    }

    /**
     * Tags for setViewState3; any value other than OPEN takes the disabling branch.
     */
    protected static final int CLOSE = 0;
    protected static final int OPEN = 1;
    /**
     * OPEN only sets the view enabled; any other tag disables it and, for a Button, also applies
     * the resendcode_disabled background.
     */
    protected void setViewState3(View v, int tag) {

        if (tag == OPEN) {
            v.setEnabled(true);
            if (v instanceof Button) {
            }

        } else {
            v.setEnabled(false);
            if (v instanceof Button) {
                ((Button) v).setBackgroundResource(R.drawable.resendcode_disabled);
            }

        }
    }

    @Override
    public void onTitleClicked() {

    }

    @Override
    public void onLeftClicked() {
        // Goes back without sending the number to the activity.
        getFragmentManager().popBackStack();
    }

    @Override
    public void onRightClicked() {
        // The callback and the pop only run once isPhoneNumber accepts the text.
        if(checkInput()){

            Activity context = getActivity();
            if (context instanceof UserSettingActivity) {
                ((UserSettingActivity) context).onPhoneNumberEdit(editText.getText().toString());
            }
            getFragmentManager().popBackStack();
        }
    }
}
