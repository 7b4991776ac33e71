/*
 * Hosts three tabs, each tied to a fragment class and a clickable view id; tabs are selected by
 * tag, both from view clicks and from an int extra on new intents. Creation builds the tabs,
 * starts an APK version check whose callback can finish the activity, and retries patch
 * application in the background if the patch call has not succeeded. Leaving needs two back
 * presses within 2500 ms; exiting resets CpFrontBack's static fields before finishing.
 */
package com.synerel.vstrip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import bolts.Task;

import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.vstrip.R;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.base.VipTripApplication;
import com.synerel.vstrip.fragment.MineFragmentAlpha;
import com.synerel.vstrip.fragment.NewDestScenFragment;
import com.synerel.vstrip.fragment.TravelIndexFragment;
import com.synerel.vstrip.manager.VersionManager;
import com.synerel.vstrip.patcher.PatcherManager;
import com.synerel.vstrip.widget.FragmentTabHost;

import java.util.concurrent.Callable;

/**
 * 主界面
 */
public class MainActivity extends BaseActivity {

	public static final String TAB_1 = "tab_1";
	public static final String TAB_2 = "tab_2";
	public static final String TAB_3 = "tab_3";

	private FragmentTabHost mTabHost;

	/**
	 * Time of the last back press that showed the toast; it starts at 0, so the first press always
	 * shows the toast.
	 */
	private long firstTimeOfClickBackKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_main);
		initView();
		checkVersion();
		reCheckPatcher();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		switchTab(intent);
	}

	private void initView() {
		mTabHost = (FragmentTabHost)findViewById(R.id.tabhost);
		// 添加推荐目的地
		mTabHost.addTab(TAB_1, TravelIndexFragment.class, null, R.id.main_recmd_scen);
		// 添加目的地场景
		mTabHost.addTab(TAB_2, NewDestScenFragment.class, null, R.id.main_dest_scen);
		// 添加我的
		mTabHost.addTab(TAB_3, MineFragmentAlpha.class, null, R.id.main_mine);

		mTabHost.setUp(this, getSupportFragmentManager());
		mTabHost.findViewById(R.id.main_recmd_scen).setOnClickListener(mOnTabClickListener);
		mTabHost.findViewById(R.id.main_dest_scen).setOnClickListener(mOnTabClickListener);
		mTabHost.findViewById(R.id.main_mine).setOnClickListener(mOnTabClickListener);

		// 默认选中第一个tab
		mTabHost.findViewById(R.id.main_recmd_scen).setSelected(true);
	}
	
	/**
	 * A single listener serves all three tab views and picks the tag from the clicked view's id;
	 * any other id does nothing.
	 */
	private View.OnClickListener mOnTabClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.main_recmd_scen:
					mTabHost.setCurrentTabByTag(TAB_1);
					break;
				case R.id.main_dest_scen:
					mTabHost.setCurrentTabByTag(TAB_2);
					break;
				case R.id.main_mine:
					mTabHost.setCurrentTabByTag(TAB_3);
					break;
			}
		}
	};
	
	
	/**
	 * 切换tab
	 *
	 * @param intent
	 */
	public void switchTab(Intent intent) {
		if (intent == null)
			return;
		// Values 1 to 3 map to TAB_1 to TAB_3, and a missing extra reads as 0, which leaves the
		// current tab unchanged. Only onNewIntent calls this, so the extra on the intent that
		// first creates the activity is not applied.
		int tab = intent.getIntExtra("main_page_tab_select", 0);
		switch (tab) {
			case 1:
				mTabHost.setCurrentTabByTag(TAB_1);
				break;
			case 2:
				mTabHost.setCurrentTabByTag(TAB_2);
				break;
			case 3:
				mTabHost.setCurrentTabByTag(TAB_3);
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onBackPressed() {
		if (!isFinishing()) {
			long secondTime = System.currentTimeMillis();
			// For example, a first press at time t shows the toast, and a second press at t+2000
			// exits. A second press at t+3000 instead restarts the window and shows the toast
			// again.
			if (secondTime - firstTimeOfClickBackKey <= 2500) {
				exitApp();
			} else {
				firstTimeOfClickBackKey = secondTime;
				ToastUtils.showToast("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u552f\u7f8e\u65c5\u884c");
			}
		}
	}

	/**
	 * 退出App
	 */
	private void exitApp() {
        CpFrontBack.isWake = false;
        CpFrontBack.num = 1;
		finish();
	}

	/**
	 * 检查apk版本是否升级
	 */
	private synchronized void checkVersion() {
		new VersionManager().checkAPK(this, false, new VersionManager.VersionCallback() {
			
			@Override
			public void versionResult(int resultCode) {
				// Result code 1234 finishes this activity; every other code is ignored.
				switch (resultCode) {
				case 1234:
					finish();
					break;

				default:
					break;
				}
				
			}
		});
	}
	
	/**
	 * 补丁接口未调用成功时，在后台重新应用补丁
	 */
	private void reCheckPatcher() {
		if (!PatcherManager.getInstance().getPatcher().isPatchApiInvokeSuccessfully()) {
			// Bolts runs the retry on a background thread with the application instance as
			// context, and nothing reads the returned Task, so a failure there is not handled
			// here.
			Task.callInBackground(new Callable<Object>() {

				@Override
				public Object call() throws Exception {
					PatcherManager.getInstance().getPatcher().startApplyPatches(VipTripApplication.getAppInstance());
					return null;
				}
			});
		}
	}
}
