/*
 * Extends the SDK's RegisterFragment with its own layout, a password-visibility toggle, and a
 * terms-of-service line that opens TermsOfServiceActivity. It also finishes the hosting activity
 * when certain login success broadcasts arrive.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.sdk.session.common.utils.Utils;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.synerel.sdk.session.ui.fragment.RegisterFragment;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.view.mine.activity.TermsOfServiceActivity;

public class ExpandRegisterFragment extends RegisterFragment {

	protected TextView tos_TV;

    ImageView mShowPwdView;

    /**
     * True while the password is shown as plain text. It starts false, matching the masked
     * default.
     */
    boolean isShowPwd = false;

	@Override
	protected int provideLayoutResId()
	{
		return R.layout.fragment_register;
	}

	@Override
	protected void initView(View rootView)
	{
		super.initView(rootView);

		mShowPwdView = (ImageView)rootView.findViewById(R.id.password_show);


		
		tos_TV = (TextView) rootView.findViewById(R.id.terms_of_service);


        if (tos_TV != null) {
            SpannableString sp = new SpannableString(getString(R.string.session_register_tos_text));
            // Colours the characters at indices 8 to 11, since the end index 12 is exclusive. The
            // string resource must therefore be at least 12 characters long, or setSpan throws.
            sp.setSpan(new ForegroundColorSpan(Color.rgb(29, 148, 209)), 8, 12,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tos_TV.setText(sp);
        }

	}
	
	@Override
	protected String[] provideBroadcastActions() {
		// Five session actions are listened for, but only two of them finish the activity. The
		// other three reach only the base handler.
		return new String[] {
				SessionActionConstants.SESSION_REGISTER_SUCCESS,
				SessionActionConstants.SESSION_LOGIN_SUCCESS,
				SessionActionConstants.SESSION_OTHER_LOGIN_SUCCESS,
				SessionActionConstants.SESSION_WEIBO_LOGIN_SUCCESS,
				SessionActionConstants.SESSION_WEIXIN_LOGIN_SUCCESS
		};
	}

	@Override
	protected void onReceiveBroadcast(String action, Intent intent) {
		super.onReceiveBroadcast(action, intent);
		// Both plain login success and other-login success close the hosting activity.
		// Registration success is left to the base class.
		if (SessionActionConstants.SESSION_LOGIN_SUCCESS.equals(action)) {
			getActivity().finish();
		} else if (SessionActionConstants.SESSION_OTHER_LOGIN_SUCCESS.equals(action)) {
			getActivity().finish();
		}
	}

    @Override
    protected void initListener()
    {
        super.initListener();
		// Both views must have been found by initView before this runs.
		tos_TV.setOnClickListener(this);
        mShowPwdView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);

        switch (v.getId())
        {
            case R.id.password_show:

                // Same toggle as on the login screen: each tap switches between plain and masked
                // text and updates the icon's selected state.
                if(!isShowPwd) {
                    passWord_ET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passWord_ET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                mShowPwdView.setSelected(!isShowPwd);

                isShowPwd=!isShowPwd;
                break;

		case R.id.terms_of_service:
            // Opens the terms page as a new activity without closing this screen.
            startActivity(new Intent(getActivity(), TermsOfServiceActivity.class));
			break;
        }
    }

	@Override
    public void onDestroy() {
		// The keyboard is hidden for both fields before the base teardown runs, while
		// getActivity() is still available.
		Utils.hideSoftInput(getActivity(), userName_ET, passWord_ET);
		super.onDestroy();
    }
}
