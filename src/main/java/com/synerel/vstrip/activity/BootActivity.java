/*
 * Shows the boot screen, records app-start and page statistics, and loads user info, config and
 * the patcher at once. Two seconds later a posted task opens SlideHelpActivity, waits one second
 * and closes the boot screen.
 */
package com.synerel.vstrip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.vstrip.R;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.cp.CpAppStart;
import com.synerel.vstrip.logic.Common;
import com.synerel.vstrip.logic.UserInfo;
import com.synerel.vstrip.patcher.PatcherManager;

public class BootActivity extends BaseActivity {
	private final Handler mHandler = new Handler();
	private Runnable mBootTask;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		CpFrontBack.isWake=true;
		CpFrontBack.num=0;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boot_activity_layout);
		CpAppStart.enter(this);

		CpPage.enter(new CpPage(CpConfig.page_prefix + "function"));
		mBootTask = new Runnable() {
			
			@Override
			public void run() {
				startActivity(new Intent(BootActivity.this, SlideHelpActivity.class));
				try {
					// Wait a moment before closing the boot screen
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				finish();
			}
		};
		// init below runs right away, while the screen switch waits two seconds.
		mHandler.postDelayed(mBootTask, 2000);
		init();
	}
	public void init(){
		UserInfo.getInstance().initUserInfo();
		Common.getConfig();
		PatcherManager.getInstance().init();
	}
	@Override
	protected void onDestroy() {
		// Removing the task keeps SlideHelpActivity from starting if the boot screen is destroyed
		// before the delay ends.
		mHandler.removeCallbacks(mBootTask);
		super.onDestroy();
	}
}
