/*
 * Extends the SDK's LoginFragment with its own layout and a password-visibility toggle driven by
 * the password_show icon.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.synerel.sdk.session.ui.fragment.LoginFragment;
import com.jalsalia.vswlx.R;

public class ExpandLoginFragment extends LoginFragment {

    ImageView mShowPwdView;

    /**
     * True while the password is shown as plain text. It starts false, matching the masked
     * default.
     */
    boolean isShowPwd = false;

    @Override
    protected int provideLayoutResId()
    {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(View rootView)
    {
        super.initView(rootView);

        mShowPwdView = (ImageView)rootView.findViewById(R.id.password_show);
    }

    @Override
    protected void initData(View rootView,	Bundle savedInstanceState)
    {
        super.initData(rootView, savedInstanceState);
    }


    @Override
	protected void onReceiveBroadcast(String action, Intent intent) {
		super.onReceiveBroadcast(action, intent);

        // Debug log of each broadcast action this fragment receives, after the base class has
        // handled it.
        Log.d("logxx", action+"ExpandLoginFragment");

	}
	
    @Override
    public void onClick(View v)
    {
        super.onClick(v);

        switch (v.getId())
        {
            case R.id.password_show:

                // HideReturnsTransformationMethod shows the text plainly and
                // PasswordTransformationMethod masks it, so each tap flips between the two.
                if(!isShowPwd) {
                    passWord_ET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passWord_ET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                // The icon's selected state is set to the new visibility before the flag itself
                // flips.
                mShowPwdView.setSelected(!isShowPwd);

                isShowPwd=!isShowPwd;




                break;
        }
    }

    @Override
    protected void initListener()
    {
        super.initListener();
        // mShowPwdView must already have been found in initView, or this call throws.
        mShowPwdView.setOnClickListener(this);
    }

}
