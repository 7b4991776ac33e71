/*
 * Builds the "mine" screen: a pull-to-zoom list under a user header, with two MineIndicator tab
 * bars that switch the list among three UserCollectNewAdapter instances (WANTGO, HASGO, COLLECT).
 * Each resume requests all three data sets from UserInfo and refreshes the header from the login
 * state. Each "my_wantgo", "my_been" or "my_collect" message reloads the matching adapter,
 * dismisses the progress dialog and updates both indicators' counts. Tab changes and becoming
 * visible again record a CpPage entry whose property is the current tab number 1, 2 or 3.
 */
package com.synerel.vstrip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.SettingActivity;
import com.synerel.vstrip.adapter.UserCollectNewAdapter;
import com.synerel.vstrip.base.BaseFragment;
import com.synerel.vstrip.base.ImageLoaderOption;
import com.synerel.vstrip.controller.NewSessionCallback;
import com.synerel.vstrip.controller.NewSessionController;
import com.synerel.vstrip.logic.UserInfo;
import com.synerel.vstrip.model.entity.NewUserEntity;
import com.synerel.vstrip.utils.NewUserEntityKeeper;
import com.synerel.vstrip.widget.CircleImageView;
import com.synerel.vstrip.widget.MineIndicator;
import com.synerel.vstrip.widget.dialog.SimpleProgressDialog;
import com.synerel.vstrip.widget.pulltozoomview.PullToZoomListViewEx;

import java.io.Serializable;

public class MineNewFragment extends BaseFragment implements View.OnClickListener {
	private PullToZoomListViewEx mListView;
	private View mRootView;
	private UserCollectNewAdapter mWantgoAdapter;
	private MineIndicator mineIndicator;
	private MineIndicator topIndicator;
	private UserCollectNewAdapter mBeenAdapter;
	private UserCollectNewAdapter mCollectAdapter;
	private UserCollectNewAdapter mCurrentAdapter;
	private ImageView settingBtn;
	private CircleImageView userHead;
	private TextView loginBtn;
	/**
	 * Set from onHiddenChanged. It starts true, so the first resume is not skipped on this
	 * account.
	 */
	private boolean isShowing = true;

	@Nullable @Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.mine_new_layout,container,false);
		mListView = (PullToZoomListViewEx)mRootView.findViewById(R.id.mineListView);
		mineIndicator = (MineIndicator)mRootView.findViewById(R.id.head_indicator);
		mineIndicator.setTabClickListener(this);
		topIndicator = (MineIndicator)mRootView.findViewById(R.id.top_indicator);
		topIndicator.setTabClickListener(this);
		// Both indicators use this fragment as their click listener, and onClick keeps them on the
		// same tab index.
		mListView.setExternalIndicator(topIndicator,mineIndicator);
		userHead = (CircleImageView)mRootView.findViewById(R.id.user_head);
		userHead.setOnClickListener(this);
		loginBtn = (TextView)mRootView.findViewById(R.id.login_btn);
		loginBtn.setOnClickListener(this);
		settingBtn = (ImageView)mRootView.findViewById(R.id.settings_btn);
		settingBtn.setOnClickListener(this);
		// The adapters do not exist yet, so the initial wantgo tab (property 1) is recorded
		// directly rather than through setCp.
		bbPage(1);
		return mRootView;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		mWantgoAdapter = new UserCollectNewAdapter(getActivity(), UserCollectNewAdapter.AdapterType.WANTGO);
		mBeenAdapter = new UserCollectNewAdapter(getActivity(), UserCollectNewAdapter.AdapterType.HASGO);
		mCollectAdapter = new UserCollectNewAdapter(getActivity(), UserCollectNewAdapter.AdapterType.COLLECT);
		
		// Wantgo is the default tab, which matches the bbPage(1) call made in onCreateView.
		mCurrentAdapter = mWantgoAdapter;
		mListView.setAdapter(mCurrentAdapter);
		SimpleProgressDialog.show(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		UserInfo.getInstance().reqMyWantgo();
		UserInfo.getInstance().reqMyBeen();
		UserInfo.getInstance().reqMyCollect();
		updateUI();
		// Page logging is skipped while the fragment is hidden and whenever CpFrontBack.num equals
		// 1.
		if(isShowing&& CpFrontBack.num != 1){
			setCp();
		}
	}

	private void updateUI(){
		if(NewSessionController.getInstance().isLogin()){
			// The user name only replaces the button text when it is non-empty. Otherwise the
			// button keeps whatever text it already had.
			if(!TextUtils.isEmpty(NewUserEntityKeeper.readAccessToken().userName)){
				loginBtn.setText(NewUserEntityKeeper.readAccessToken().userName);
			}
			if(!TextUtils.isEmpty(NewUserEntityKeeper.readAccessToken().headimgurl)){
				ImageLoader.getInstance().displayImage(NewUserEntityKeeper.readAccessToken().headimgurl,userHead, ImageLoaderOption.optionForHeadWithNoCache);
			}else{
				userHead.setImageResource(R.drawable.default_head_man);
			}
		}else{
			// The logged-out state always resets both the label and the default head image.
			loginBtn.setText("登录");
			userHead.setImageResource(R.drawable.default_head_man);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.login_btn:
			case R.id.user_head:
				if(!NewSessionController.getInstance().isLogin()) {
					NewSessionController.getInstance().useSession(getActivity(), 2000, new NewSessionCallback() {
						@Override
						public void callback(NewUserEntity newUserEntity) {

						}
					});
				}
				break;
			case R.id.settings_btn:
				Intent intent = new Intent(getActivity(),SettingActivity.class);
				startActivity(intent);
				break;
			case R.id.user_wantgo:
				mCurrentAdapter = mWantgoAdapter;
				mineIndicator.updateTab(0);
				topIndicator.updateTab(0);
				setCp();
				break;
			case R.id.user_been:
				mCurrentAdapter = mBeenAdapter;
				mineIndicator.updateTab(1);
				topIndicator.updateTab(1);
				setCp();
				break;
			case R.id.user_collect:
				mCurrentAdapter = mCollectAdapter;
				mineIndicator.updateTab(2);
				topIndicator.updateTab(2);
				setCp();
				break;
		}
		// Runs after every click, including login and settings, and re-attaches whichever adapter
		// is current so a tab change shows in the list.
		mListView.setAdapter(mCurrentAdapter);
	}

	@Override
	protected void onMessageReceive(String action, int code, String message, Serializable data) {
		if("my_wantgo".equals(action)){
			mWantgoAdapter.updateData();
		}else if("my_been".equals(action)){
			mBeenAdapter.updateData();
		}else if("my_collect".equals(action)){
			mCollectAdapter.updateData();
		}
		// Any of the three replies dismisses the dialog opened in onActivityCreated, so it closes
		// on whichever reply arrives first.
		SimpleProgressDialog.dismiss();
		mineIndicator.updateNum();
		topIndicator.updateNum();
	}

	@Override
	public String[] listReceiveActions() {
		return new String[]{"my_wantgo","my_been","my_collect"};
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Keeps isShowing in step with visibility so onResume skips logging while hidden. Becoming
		// visible logs the current tab at once.
		isShowing = !hidden;
		if(!hidden){
			setCp();
		}
	}

	private void setCp(){
		// Adapters are matched by reference. For example, after user_been is tapped,
		// mCurrentAdapter is mBeenAdapter and bbPage(2) is sent.
		if(mCurrentAdapter == mWantgoAdapter){
			bbPage(1);
		}else if(mCurrentAdapter == mBeenAdapter){
			bbPage(2);
		}else if(mCurrentAdapter == mCollectAdapter){
			bbPage(3);
		}
	}
	private void bbPage(int id){
		// Every tab shares the page name CpConfig.page_prefix + "mine" and only the property
		// differs. For example, id 3 becomes the string "3".
		CpPage page = new CpPage(CpConfig.page_prefix + "mine");
		CpPage.property(page, id + "");
		CpPage.enter(page);
	}
}
