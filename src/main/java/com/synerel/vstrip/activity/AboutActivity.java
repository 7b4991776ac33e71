/*
 * Shows the about screen, with rows for the version, an update check, rating the app in a store,
 * killing the process, and a hidden switch between test and release modes. Tapping the contact-us
 * text six times within 900 ms reveals the switch row, and its label shows the application's
 * current debug flag. Tapping the row flips that flag and also saves it under "is_debug". The
 * update check runs only when the network is available, and a result code of 1234 from it closes
 * the screen.
 */
package com.synerel.vstrip.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.synerel.sdk.base.utils.AndroidUtils;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.sdk.umeng.VSTUMeng;
import com.synerel.vstrip.R;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.base.VipTripApplication;
import com.synerel.vstrip.manager.VersionManager;
import com.synerel.vstrip.utils.PreferencesUtils;
import com.synerel.vstrip.utils.Utils;
import com.synerel.vstrip.widget.ToastManager;

public class AboutActivity extends BaseActivity implements View.OnClickListener{
	private View mVersion;
	private View mStarMe;
	private TextView txtWmlx;
	private TextView tvVersionName;

	private View forTestLayout;
	private TextView forTestTxt;
	private TextView txtKill;

	/** {@link #setContentView(int)}R.layout.about */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		initView();
	}
	
	private void initView(){
		mVersion = this.findViewById(R.id.m_version);
		mVersion.setOnClickListener(this);
		mStarMe = this.findViewById(R.id.star_wm);
		mStarMe.setOnClickListener(this);
		tvVersionName = (TextView)findViewById(R.id.txt_myVs);

		forTestLayout = this.findViewById(R.id.for_test_layout);
		forTestLayout.setOnClickListener(this);
		forTestTxt = (TextView) findViewById(R.id.for_test_txt);

		txtWmlx = (TextView) findViewById(R.id.txt_wmlx);
		txtWmlx.setOnClickListener(mTestTxtListener);

		txtKill = (TextView) findViewById(R.id.kill_process);
		txtKill.setOnClickListener(this);
	}
		
	@Override
	protected void onResume() {
		super.onResume();
		// When CpFrontBack.num equals 1, the method returns before the page visit is recorded and
		// before the version label is refreshed, so the label keeps its earlier text.
		if(CpFrontBack.num==1){
			return;
		}
		CpPage.enter(new CpPage(CpConfig.page_prefix + "about_us"));
		String ver = AndroidUtils.getAppVersionName("1.0");
		tvVersionName.setText(getString(R.string.mine_version, ver));
	}

	public void onClick(View v) {
		switch(v.getId()){
		case R.id.m_version:
			checkVersion();
			break;
			
		case R.id.star_wm:
			goMarket();
			VSTUMeng.onEvent(this.getApplicationContext(), R.string.Mine_zhichiweimeilvxing,null);
			break;
		case R.id.for_test_layout:
			forTest();
			break;
		case R.id.kill_process:
			// Ends this app's process at once, without finishing the activity first.
			android.os.Process.killProcess(android.os.Process.myPid());
			break;
		}
	}

	/**
	 * Holds the six most recent tap times, oldest at index 0, so a full window spans six taps.
	 */
	long[] mHints = new long[6];//初始全部为0
	private View.OnClickListener mTestTxtListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Each tap drops the oldest time and stores the new one last, so the test compares now
			// with the tap five taps earlier. For example, taps at 0, 150, 300, 450, 600 and 750
			// ms give 750 - 0 = 750, which is at most 900, so the row appears. Until six taps are
			// stored, index 0 is still 0 and the difference is the whole uptime since boot.
			System.arraycopy(mHints, 1, mHints, 0, mHints.length - 1);//数组复制，左移一位
			mHints[mHints.length - 1] = SystemClock.uptimeMillis();
			if (SystemClock.uptimeMillis() - mHints[0] <= 900) {
				forTestLayout.setVisibility(View.VISIBLE);
				if(VipTripApplication.getAppInstance().isDebug()){
					forTestTxt.setText("测试");
				}else{
					forTestTxt.setText("正式");
				}
			}
		}
	};

	/**
	 * Writes the opposite of the current flag to both the preference and the application object,
	 * and updates the label to match.
	 */
	private void forTest(){
		if(VipTripApplication.getAppInstance().isDebug()){
			PreferencesUtils.saveBoolean("is_debug", false);
			VipTripApplication.getAppInstance().setDebug(false);
			forTestTxt.setText("正式");
		}else{
			PreferencesUtils.saveBoolean("is_debug", true);
			VipTripApplication.getAppInstance().setDebug(true);
			forTestTxt.setText("测试");
		}
	}
	
	private void checkVersion(){
		if(Utils.isNetworkAvailable(this)){
			VersionManager.getInstance(this).checkAPK(this, true, new VersionManager.VersionCallback() {
				@Override
				public void versionResult(int resultCode) {
					// Only code 1234 is handled, and every other result leaves the screen open.
					switch(resultCode){
					// result code that closes this screen
					case 1234:
						finish();
						break;
					}
				}
			});
		}else{
			ToastManager.show(this, this.getString(R.string.network_connection_msg));
		}
	}
	/**
	 * Builds a market: link to this package and checks whether any installed activity handles it.
	 * If none does, it shows a toast instead, because startActivity would otherwise throw
	 * ActivityNotFoundException.
	 */
	void goMarket(){
		Uri uri = Uri.parse("market://details?id="+getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		//此处Uri为Uri.parse("market://details?id="+context.getPackageName)
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (getPackageManager().queryIntentActivities(intent, PackageManager.GET_INTENT_FILTERS).size()==0)//判断是否存在android市场
		{
			ToastUtils.showToast("手机上没有安装市场软件");
		}
		else
		{
			startActivity(intent);
		}
	}
}
