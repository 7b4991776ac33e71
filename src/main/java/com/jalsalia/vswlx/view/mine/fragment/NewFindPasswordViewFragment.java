/*
 * Reuses the SDK's find-password screen with this app's layout and adds an image that toggles
 * whether the password field shows plain or masked text. isShowPwd records the current mode, and
 * each click on the image flips both the field's transformation method and the flag.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import com.synerel.sdk.session.common.utils.Utils;
import com.synerel.sdk.session.ui.fragment.FindPasswordViewFragment;
import com.jalsalia.vswlx.R;

/**
 * 新的找回密码的
 *
 */
public class NewFindPasswordViewFragment extends FindPasswordViewFragment {
	
	ImageView mShowPwdView;
	/**
	 * False means the password is masked, which is how the constructor starts it.
	 */
	boolean isShowPwd;
	public NewFindPasswordViewFragment(){
		isShowPwd=false;
	}

	@Override
	protected int provideLayoutResId() {
		return R.layout.activity_findpawview;
	}
	
	@Override
	protected void initView(View rootView) {
		super.initView(rootView);
		mShowPwdView = (ImageView)rootView.findViewById(R.id.password_show);
	}
	
	@Override
	protected void initListener() {
		super.initListener();
		// Depends on initView having already set mShowPwdView.
		mShowPwdView.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int viewId = v.getId();
		if(viewId == R.id.password_show){
			// The flag still holds the old state here, so false means the text is about to be
			// revealed and true means it is about to be masked again.
			if(!isShowPwd){//点击显示密码，点击的状态是以前是隐藏的。
				et_password.setTransformationMethod(HideReturnsTransformationMethod
						.getInstance());
			}else{
				et_password.setTransformationMethod(PasswordTransformationMethod
						.getInstance());
			}
			isShowPwd = !isShowPwd;
		}
	}
	
	@Override
	public void onDestroy() {
		// Hides the keyboard for both input fields while the activity is still available, before
		// the base class tears down.
		Utils.hideSoftInput(getActivity(), et_username,et_password);
		super.onDestroy();
	}
}
