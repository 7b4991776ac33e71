/*
 * Settings screen that refreshes four things each time it resumes: the logout button (from the
 * session's login state), the combined size of two image caches, the network-photo switch (from
 * shared preferences) and the app version label. Confirmation dialogs built with DialogViewer
 * drive logout and cache clearing. After a clear, the cache size is measured again once a
 * one-second delay has passed. The switch stores its state as an int under myNetWorkChangeKey, and
 * getBeginSellNotify reads a second int flag; both go through SharePreferencesUtil. Page-entry
 * statistics are recorded in onResume.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.androidquery.util.AQUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.base.utils.BaseConfig;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.control.callback.SessionCallback;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.manager.PhoneInforManager;
import com.jalsalia.vswlx.base.utils.SharePreferencesUtil;
import com.jalsalia.vswlx.base.widget.NotificationSwitchViewer;
import com.jalsalia.vswlx.base.widget.ToastManager;
import com.jalsalia.vswlx.base.widget.WMMineItemView;
import com.jalsalia.vswlx.base.widget.dialog.DialogListener;
import com.jalsalia.vswlx.base.widget.dialog.DialogViewer;
import com.jalsalia.vswlx.base.widget.dialog.SimpleProgressDialog;
import com.jalsalia.vswlx.view.mine.controller.VersionManager;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 用途：设置
 */
public class SettingsActivity extends BaseActivity
{

	WMMineItemView mClearCache_MMIV;

	Button btnLogin;

	WMMineItemView mPhotoForNet;
	WMMineItemView mUpdateVersion;
	
	/**
	 * Stored under myNetWorkChangeKey while the network-photo switch is on. 0 is stored when it is
	 * off, and any value other than 100 reads back as off.
	 */
	public static final int myNetWorkChangeValue = 100;
	public static final String myNetWorkChangeKey = "myNetWorkChange";
	/**
	 * Default returned for acceptNoticeKey when nothing is stored, so getBeginSellNotify reports
	 * true until some other value is saved.
	 */
	public static final int acceptNoticeValue = 101;
	public static final String acceptNoticeKey = "acceptNoticeKey";
	View mTitleView;
	TextView myTitle;
	
	/**
	 * Launches this screen from the given activity with a plain explicit intent and no extras.
	 */
	public static void startMe(Activity context)
	{
		Intent intent = new Intent(context, SettingsActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);
		mTitleView = findViewById(R.id.title);
		myTitle = (TextView) findViewById(R.id.titleview_text);
		mClearCache_MMIV = (WMMineItemView) findViewById(R.id.mine_settings_clearcache_v);
		mPhotoForNet = (WMMineItemView) findViewById(R.id.photoForNet);
		mUpdateVersion = (WMMineItemView) findViewById(R.id.update_version);
		btnLogin = (Button) findViewById(R.id.mine_settings_logout_btn);
		mTitleView.setBackgroundColor(Color.WHITE);
		myTitle.setTextAppearance(this,R.style.title_style);
		myTitle.setText(getString(R.string.setting_title));
		
		myTitle.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String send_noti_text = "wlx_test";
				if("".equals(send_noti_text))setIpHost();
			}
		});
		
	}

	/**
	 * Counts setIpHost calls. It is reset to 0 each time the environment dialog opens, so the
	 * dialog appears on every third call.
	 */
	int clickCount = 0;

	void setIpHost() {
		
		clickCount++;
		if(clickCount == 3){
			// The left button is labelled as the test environment and passes true to changeAPPKEY;
			// the right button passes false.
			DialogViewer dlg = new DialogViewer(this, "修改环境", 0, null, "测试", "生产(yfb)", new DialogListener() {

				@Override
				public void onDialogClick(Dialog dialog, boolean isLeftButonClick, boolean isRightButtonClick) {
				
				if(isRightButtonClick){
						changeAPPKEY( false);
					
				}
				if(isLeftButonClick){
					changeAPPKEY( true);
				}
					
				}
			});
			dlg.show();
			clickCount = 0;
		}
	}

	/**
	 * Writes the same key and secret into ParametersUtils and into BaseConfig's static fields so
	 * both holders match.
	 */
	void changeAPPKEY(boolean istest) {
		
		String testKey = "";
		String testSecret = "";

			ParametersUtils.setAPIKey(testKey);
			ParametersUtils.setAPISecret(testSecret);

			BaseConfig.API_KEY = testKey;
			BaseConfig.API_SECRET = testSecret;

	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// 根据登录状态显示登录按钮
		updateLoginBtn();
		// Refreshing here rather than in onCreate keeps the screen current after returning from
		// another activity, such as a finished login or a cache that grew meanwhile.
		updateCache();
		initSwitchViewer();
		setVersionInfo();// 根据版本号，更新界面

		// The page-entry record is created only when CpFrontBack.isAwake() returns false.
		boolean isSleep = CpFrontBack.isAwake();
		if (!isSleep)
		{
			// 记录cp
			CpPage page = new CpPage(CpConfig.page_prefix + "user_setting");
			CpPage.enter(page);
		}
	}
	
	private void setVersionInfo() {
		// Fills the app_version format string with the installed version name, passing "1.0" to
		// PhoneInforManager as the fallback.
		mUpdateVersion.setRightText(getString(R.string.app_version, PhoneInforManager.getAppVersionName("1.0")));
	}

	/**
	 * 根据是否登录了，显示登录按钮
	 */
	private void updateLoginBtn()
	{
		boolean isLogin = Session.isLogin();
		// The button is hidden when logged out, so while visible it always offers logout; the text
		// is still set for both states.
		if (isLogin)
		{
			btnLogin.setVisibility(View.VISIBLE);
			btnLogin.setText("退出登录");
		}
		else
		{
			btnLogin.setVisibility(View.GONE);
			btnLogin.setText("登录");
		}
	}

	void gotoVoiceSetActivity()
	{
		startActivity(new Intent(this, SetNotificationActivity.class));
	}

	void gotoLogin()
	{
		// When logged out, this starts the normal login flow and returns. The callback is empty,
		// and the button is refreshed by onResume when this screen comes back. When logged in, it
		// asks for confirmation before logging out.
		boolean isLogin = Session.isLogin();
		if (!isLogin)
		{
			Session.startNormalLogin(this, new SessionCallback() {

				@Override
				public void callback(UserEntity data)
				{
				}
			});
			return;
		}

		DialogViewer dlg = new DialogViewer(this, "你确定要退出登录？", 0, null, "取消", "确定", new DialogListener() {
			@Override
			public void onDialogClick(Dialog dialog, boolean isLeftButonClick, boolean isRightButtonClick)
			{
				if (isRightButtonClick)
				{
					// 退出登录
					Session.logout();

					// 更新界面
					updateLoginBtn();
					// A confirmed logout also closes the settings screen.
					finish();
				}
				if (isLeftButonClick)
				{
					dialog.dismiss();
				}
			}
		});
		dlg.show();

	}

	private void initSwitchViewer()

	{
		// The listener saves 100 or 0. The visible state is then set from the stored value, which
		// defaults to 0 (off) when nothing was ever saved.
		mPhotoForNet.setSwitchListener(new NotificationSwitchViewer.NotificationListener() {
			@Override
			public void onSwitched(View view, boolean isOn) {
				if (isOn) {
					SharePreferencesUtil.saveInt(myNetWorkChangeKey,myNetWorkChangeValue);
				} else {
					SharePreferencesUtil.saveInt(myNetWorkChangeKey,0);
				}
			}

		});

		int myNewWorkProperty = SharePreferencesUtil.getInt(myNetWorkChangeKey, 0);
		if (myNewWorkProperty == myNetWorkChangeValue){
			mPhotoForNet.setSwitchState(true);
		}else{
			mPhotoForNet.setSwitchState(false);
		}
	}

	public static boolean getBeginSellNotify()
	{
		// The default is acceptNoticeValue, so a missing entry counts as accepted; only a
		// different stored int yields false.
		int i = SharePreferencesUtil.getInt(acceptNoticeKey, acceptNoticeValue);
		return (i == acceptNoticeValue);
	}

	/**
	 * 更新缓存大小显示
	 */
	private void updateCache()
	{
		File aqCacheDir = AQUtility.getCacheDir(this);
		File uilCacheDIr = ImageLoader.getInstance().getDiskCache().getDirectory();
		// The shown size is the sum of the AQuery cache directory and the Universal Image Loader
		// disk cache directory.
		long size = getDirSizeByte(aqCacheDir) + getDirSizeByte(uilCacheDIr);
		String sizeStr = getDirSizeMb(size);

		mClearCache_MMIV.setRightText(sizeStr);
	}

	/**
	 * 计算缓存的大小
	 */
	public static String getDirSizeMb(long dirSize)
	{
		// Divides bytes by 1048576 as a double. For example, 1572864 bytes gives 1.5, formatted as
		// "1.50M", while 1024 bytes gives about 0.00098, shown as "0.00M".
		double size = (dirSize + 0.0) / (1024 * 1024);
		DecimalFormat df = new DecimalFormat("0.00");
		String filesize = df.format(size) + "M";
		return filesize;
	}

	/**
	 * Recursively totals lengths under dir. A null, non-directory or unlistable input contributes
	 * 0, so a missing cache directory adds nothing.
	 */
	public static long getDirSizeByte(File dir)
	{
		if (dir == null)
		{
			return 0;
		}
		if (!dir.isDirectory())
		{
			return 0;
		}
		long dirSize = 0;
		File[] files = dir.listFiles();
		if (files == null)
		{
			return 0;
		}

		for (File file : files)
		{
			if (file.isFile())
			{
				dirSize += file.length();
			}
			else if (file.isDirectory())
			{
				// Adds whatever length() reports for the directory entry itself, in addition to
				// the recursive total of its contents.
				dirSize += file.length();
				dirSize += getDirSizeByte(file);// 递归调用继续统计
			}
		}
		return dirSize;
	}

	/**
	 * 清除缓冲的对话框
	 */
	void showClearDialog()
	{
		DialogViewer dlg = new DialogViewer(this, "你确定要清除所有缓存数据吗？", 0, null, "取消", "清除", new DialogListener() {

			@Override
			public void onDialogClick(Dialog dialog, boolean isLeftButonClick, boolean isRightButtonClick)
			{
				if (isRightButtonClick)
				{
					// The progress dialog is shown before clearing and dismissed inside the
					// delayed task.
					SimpleProgressDialog.show(SettingsActivity.this);
					clearCache();
					// The Handler is created on the UI thread, so the delayed task runs there and
					// can update views. The size is re-measured 1000 ms later rather than
					// immediately.
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run()
						{
							updateCache();

							SimpleProgressDialog.dismiss();
							ToastManager.show(SettingsActivity.this, "缓存清除成功");

						}
					}, 1000);

				}
				if (isLeftButonClick)
				{
					dialog.dismiss();
				}
			}
		});
		dlg.show();
	}

	/**
	 * 清除缓存
	 */
	private void clearCache()
	{
		// AQuery's clean runs asynchronously, while the image loader's disk cache is cleared
		// within this call.
		AQUtility.cleanCacheAsync(this, 0, 0);

		ImageLoader.getInstance().clearDiskCache();
	}

	/**
	 * 检查版本更新
	 */
	void updateVersion()
	{
		// 检查版本更新
		VersionManager.getInstance().updateVersion(SettingsActivity.this, true, true);
	}

	void goBack()
	{
		// Closes the screen without setting a result.
		finish();
	}

}
