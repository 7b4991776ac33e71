/*
 * Edits a nickname in a text field with a live length counter and sends it to UserSettingActivity
 * when the title bar's right button is pressed. A TextWatcher shows or hides the clear button and
 * rewrites the counter, turning it red once the text exceeds maxLength. The "nickname" argument
 * prefills the field. The soft keyboard is requested when the view is created and hidden in
 * onDestroy. The right button runs checkInput and, if it passes, calls onNickNameEdit and pops the
 * back stack; the left button pops without sending anything.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.sdk.base.utils.BaseToastUtils;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.manager.VSInputMethodManager;
import com.jalsalia.vswlx.view.mine.activity.UserSettingActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SetNickNameFragment extends BaseFragment implements View.OnClickListener,ISDKTitleBar{

    EditText editText ;
    SDKTitleBar mTitleBar;
    /**
     * Last measured text length in UTF-16 chars; only afterTextChanged updates it.
     */
    private int mRealContentLength ;
    TextView mNumTxt;
    /**
     * Limit shared by the counter and checkInput; typing is not blocked past it, the counter just
     * turns red and saving is refused.
     */
    private final int maxLength = 16;
    ImageView delButton;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView =inflater.inflate(R.layout.set_nickname_layout,null);
        editText =(EditText) rootView.findViewById(R.id.edit_text);
        mNumTxt = (TextView) rootView.findViewById(R.id.edit_num_count);
        delButton = (ImageView) rootView.findViewById(R.id.del_btn);
        mTitleBar = (SDKTitleBar) rootView.findViewById(R.id.title);
        mTitleBar.setSDKTitlebarListener(this);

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

                                                // The clear button is only shown while there is text
                                                // to clear.
                                                if(s.toString().length()==0){
                                                    delButton.setVisibility(View.GONE);
                                                }else {
                                                    delButton.setVisibility(View.VISIBLE);
                                                }

                        mRealContentLength = s.length();
                        // For example, 5 chars shows "5/16" in gray, and 17 chars shows "17/16" in
                        // red.
                        mNumTxt.setText(mRealContentLength+"/"+maxLength);
                        if (mRealContentLength > maxLength){
                            mNumTxt.setTextColor(Color.RED);
                        } else {
                            mNumTxt.setTextColor(Color.GRAY);

                        }
                    }
                });

        rootView.setOnClickListener(this);


        // Prefilling after the watcher is attached lets the counter and clear button reflect the
        // initial text; "abc" shows "3/16". With no nickname the watcher never fires, so both keep
        // their layout defaults.
        if (getArguments() != null) {
            String nickName = getArguments().getString("nickname");
            if (!TextUtils.isEmpty(nickName)) {
                editText.setText(nickName);
            }
        }

        // Paired with hideSoftInput in onDestroy.
        VSInputMethodManager.showSoftInput(getActivity(),editText);

        return rootView;
    }

    /**
     * Empty text fails silently; text longer than 16 chars shows a toast. Either failure keeps the
     * fragment open.
     */
    private boolean checkInput(){
        if(editText.getText().toString().length() == 0){
            return false;
        }
        if(editText.getText().toString().length() > maxLength){
            BaseToastUtils.showToast("昵称太长，不能朗朗上口");
            return false;
        }
        return true;
    }

    /**
     * Accepts either 1–8 characters from U+4E00–U+9FA5, or 1–16 digits, ASCII letters and
     * underscores. Mixed input such as "ab" plus one of those ideographs matches neither
     * alternative and returns false.
     */
    private boolean RegexName(String name){
        String regx = "^[\\u4e00-\\u9fa5]{1,8}$|^[\\dA-Za-z_]{1,16}$";
        Pattern p = Pattern.compile(regx);
        Matcher m = p.matcher(name);
        return m.matches();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.del_btn) {
            // Clearing fires afterTextChanged, which hides this button and resets the counter to
            // "0/16".
            editText.setText("");
        }
    }

    @Override
    public void onDestroy() {
        VSInputMethodManager.hideSoftInput(getActivity(), editText);
        super.onDestroy();
    }

    @Override
    public void onTitleClicked() {

    }

    @Override
    public void onLeftClicked() {
        // Leaves without calling back into the activity, so the edit is discarded.
        getFragmentManager().popBackStack();
    }

    @Override
    public void onRightClicked() {

        // On failure nothing is sent and the fragment stays open.
        if (checkInput()){
            Activity context = getActivity();
            if (context instanceof UserSettingActivity) {
                ((UserSettingActivity) context).onNickNameEdit(editText.getText().toString());
            }
            getFragmentManager().popBackStack();
        }
    }
}
