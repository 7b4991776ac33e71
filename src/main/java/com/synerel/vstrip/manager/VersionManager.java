/*
 * Checks a remote endpoint for a newer build and, depending on the reply, shows an up-to-date
 * notice, an optional update prompt or a forced one, then downloads and installs the package.
 * checkAPK or getInstance first reads the installed version and network type. updateVersion sends
 * them and stores the parsed reply in the static bean, and doNewVersionUpdate builds the prompt
 * from it. DownloadApkSync fetches updateUrl and falls back to the official address on HTTP 404;
 * installApk then launches the installer only when the archive is signed like the running app.
 */
package com.synerel.vstrip.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.customui.activity.BaseActivity;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.vstrip.R;
import com.synerel.vstrip.model.request.VersionReqParam;
import com.synerel.vstrip.model.response.VersionRespResult;
import com.synerel.vstrip.model.response.VersionResult;
import com.synerel.vstrip.utils.NetworkHelper;
import com.synerel.vstrip.utils.NewParametersUtils;
import com.synerel.vstrip.utils.PreferencesUtils;
import com.synerel.vstrip.utils.Utils;
import com.synerel.vstrip.widget.DialogListener;
import com.synerel.vstrip.widget.DialogViewer;
import com.synerel.vstrip.widget.ToastManager;
import com.synerel.vstrip.widget.dialog.VSDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.Arrays;
import java.util.HashSet;

public class VersionManager {
	/**
	 * Reply update types: 0 prompts only on a user-requested check, 1 gives an optional prompt and
	 * 2 a forced one.
	 */
	private static final int NO_UPDATE = 0;

	private static final int NOT_FORCE_UPDATE = 1;

	private static final int FORCE_UPDATE = 2;

	private static final int FLAG_UPDATE = 11;
	public int mVersionCode = 0;
	public String mVersionInfo = "";
	public String mVersionName = "";
	/**
	 * Network label sent with the check; it keeps its previous value when NetworkHelper returns
	 * anything but 2, 3 or 4.
	 */
	private String mNetworkType = "WIFI";
	/**
	 * Download progress dialog, created only for downloads without a notification; the next check
	 * reply or the end of the download closes it.
	 */
	private VSDialog mDialog;
	ProgressBar mProgressBar;
	
	/**
	 * URL the current download uses: the reply's download address at first, and the official
	 * address after a 404.
	 */
	private String updateUrl;
	/**
	 * Counts 404 fallbacks; only checkAPK resets it, so calling updateVersion directly keeps the
	 * earlier count.
	 */
	private int downloadRetries = 0;
	/**
	 * Last parsed reply data, read by the prompt and the 404 retry; every reply overwrites it,
	 * possibly with null.
	 */
	public static VersionResult bean;
	

	public static VersionManager instance;
	
	/**
	 * Creates the single instance and reads version info only on the first call; the method is
	 * synchronized, so concurrent first calls build one instance.
	 */
	public static synchronized VersionManager getInstance(Context context) {
		if (instance == null) {
			synchronized (VersionManager.class) {
				instance = new VersionManager();
				instance.getCurrentVersionInfo(context);
			}
		}
		return instance;
	}

	/**
	 * Fields assigned before an exception keep their new values; the rest keep their old ones,
	 * because the exception is only printed.
	 */
	public void getCurrentVersionInfo(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			mVersionCode = info.versionCode;
			mVersionName = info.versionName;
			mVersionInfo = context.getResources().getString(
					R.string.version_info);
			switch (NetworkHelper.getNetWork(context)) {
			case 2:
				mNetworkType = "2G";
				break;
			case 3:
				mNetworkType = "3G";
				break;
			case 4:
				mNetworkType = "WIFI";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private VersionCallback versionCallback;
	/**
	 * Resets the retry count and refreshes version and network data before the request, so the
	 * query reflects the current state.
	 */
	public void checkAPK(final Context context, boolean isShow, VersionCallback versionCallback) {
		downloadRetries = 0;
		getCurrentVersionInfo(context);
		this.versionCallback = versionCallback;
		updateVersion(context, isShow);
	}

	/**
	 * Sends the check asynchronously; isShow marks a user-requested check, the only kind that gets
	 * a toast or the up-to-date dialog.
	 */
	public void updateVersion(final Context context, final boolean isShow) {
		VersionReqParam paramData = new VersionReqParam();
		paramData.app_name = CpConfig.app_name;
		paramData.app_version = mVersionName;
		paramData.net_condition = mNetworkType.toUpperCase();
		paramData.client = "android";
		paramData.cps_id = "opr001aq:al80ssgp:el48m1x9:opr001ak";
		paramData.cps_name = "360手机助手";
		NewParametersUtils parameters = new NewParametersUtils(paramData);
		String paramUrl = parameters.getReqURL("http://mobile-api.example/travel/update/info");
		
		VipAjaxCallback<VersionRespResult> callback = new VipAjaxCallback<VersionRespResult>(parameters.getHeaderMap()) {
			@Override
			public void callback(String url, VersionRespResult object, AjaxStatus status) {
				super.callback(url, object, status);
				// bean is assigned before the finishing check, so a reply that reaches a closing
				// activity still updates the shared result.
				if(object != null){
					bean = object.data;
				}else {
					bean = null;
				}
				
				if (context instanceof BaseActivity && ((BaseActivity)context).isFinishing()) {
					return;
				}
				
				// Closes a progress dialog left from an earlier download before any new prompt
				// appears.
				if(mDialog != null && mDialog.isShowing()){
					mDialog.cancel();	
					mDialog.dismiss();
				}
				
				// A null reply object means the request failed and gets a retry toast; a reply
				// without data counts as already up to date.
				if(null == bean){
					if(isShow){
						if(object == null){
							ToastManager.show(context, "检查更新失败，请稍后重试");
						} else {
							notNewVersionShow(context);	
						}
					}
					return;
				}
				updateUrl = bean.getDownload_address();
				// A reply that lacks the update type or the download address is also treated as up
				// to date.
				if(Utils.isNull(bean.getUpdate_type()) || Utils.isNull(updateUrl)){
					if(isShow){
						notNewVersionShow(context);
					}
					return;
				}
				// Types 1 and 2 prompt even on a silent check, type 0 only when isShow is true,
				// and any other type does nothing.
				if (bean.getUpdate_type() == NO_UPDATE) {
					if (isShow) {
						doNewVersionUpdate(false, context);	
					}
				} else if (bean.getUpdate_type() == FORCE_UPDATE) {
					doNewVersionUpdate(true, context);
				} else if (bean.getUpdate_type() == NOT_FORCE_UPDATE) {
					doNewVersionUpdate(false, context);

				} 
			}
		};
		new AQuery().ajax(paramUrl, VersionRespResult.class, callback);
	}

	public String getString(Context context, int res) {
		return context.getResources().getString(res);
	}

	public void notNewVersionShow(Context context) {
		StringBuffer bf = new StringBuffer();
		bf.append("当前版本已是最新版");
		bf.append(",\n无需更新!");
		DialogViewer dialog = new DialogViewer(context, null, 0,
				bf.toString(), context.getString(R.string.button_comfirm), null);
		dialog.show();
	}

	/**
	 * 弹出更新提示
	 * 
	 * @param isForceUpdate
	 *            强制更新
	 * @param context
	 */
	public void doNewVersionUpdate( final boolean isForceUpdate, final Context context) {
		// A forced update swaps the confirm text for the exit label and uses another lead message;
		// the server's notes follow it.
		String oktext = getString(context, R.string.label_yhinfo);
		String msg = null;
		if (isForceUpdate == true) {
			msg = getString(context, R.string.label_updateInfo1);
			oktext = getString(context, R.string.label_exit);
		} else {
			msg = getString(context, R.string.label_updateInfo2);
		}
		String title = "软件更新";
		String updateInfo = null;
		if (bean != null && bean.getUpdate_info()!=null) {
			updateInfo = bean.getUpdate_info();
			if (updateInfo != null) {
				// Turns a literal backslash-n and each break-tag form into a newline, e.g.
				// "a<br/>b" becomes two lines.
				updateInfo = updateInfo.replace("\\n", "\n");
				updateInfo = updateInfo.replace("<br/>", "\n");
				updateInfo = updateInfo.replace("<br>", "\n");
				updateInfo = updateInfo.replace("</br>", "\n");
			}
		}
		StringBuffer bf = new StringBuffer();
		if(msg != null){
			bf.append(msg);
		} else {
			bf.append("");
		}
		if(updateInfo != null) {
			bf.append(updateInfo);
		}
		if(bf != null) {
			DialogViewer dialog = new DialogViewer(context, title, 2,
					bf.toString(), oktext,
					getString(context, R.string.label_lkupdate), new DialogListener() {
						@Override
						public void onDialogClick(Dialog dialog, boolean isLeftClick, boolean isUpgradeNow) {
							if (isUpgradeNow) {
								// showNotification is the inverse of isForceUpdate, so forced
								// downloads show the in-app progress dialog and optional ones a
								// notification.
								DownloadApkSync downApk = new DownloadApkSync(
										context, !isForceUpdate);
								downApk.execute(updateUrl);
							} else {
								// Declining a forced update records the time under notupgrade and
								// reports 1234 to the callback; declining an optional one does
								// nothing.
								if(isForceUpdate == true){
									PreferencesUtils.addConfigInfo(context, "notupgrade", System.currentTimeMillis());
									if (versionCallback != null) {
										versionCallback.versionResult(1234);
									}
								}
							}
						}
					});
			// Not cancelable, so the back key cannot close the prompt without a choice.
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	public class DownloadApkSync extends DownloadTask {
		public DownloadApkSync(Context context, boolean showNotification) {
			super(context, showNotification);
		}

		@Override
		protected void onProgressUpdate(String... values) {
			// values[0] is the percent string from notifyStatus, which publishes only when
			// onPreExecute created mProgressBar.
			mProgressBar.setProgress(Integer.parseInt(values[0]));
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!showNotification) {
				mDialog = new VSDialog(context);
				LayoutInflater inflater = LayoutInflater.from(context);
				LinearLayout layout = (LinearLayout) inflater.inflate(
						R.layout.new_update_dialog_layout, null);
				mProgressBar = (ProgressBar) layout
						.findViewById(R.id.progress_bar);
				mDialog.addView(layout);
				mDialog.setCancelable(false);
				mDialog.show();
			}

		}

		@Override
		protected void onPostExecute(Integer result) {
			// The dialog closes before the result is handled, so a 404 retry opens a fresh one in
			// its own onPreExecute.
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.cancel();	
				mDialog.dismiss();
			}
			if (result != null) {
				switch (result) {
				// 2222 passes the downloaded file on for installation; results other than this and
				// 404 get no handling here.
				case 2222:
					downComplete(context, file);
					break;
				case HttpURLConnection.HTTP_NOT_FOUND:
					// 下载地址失效时改用官方地址重试
					if(bean.getDownload_address().equals(updateUrl) && downloadRetries < 2){
						downloadRetries++;
						updateUrl = bean.getOfficial_address();
						DownloadApkSync downApk = new DownloadApkSync(
								context, showNotification);
						downApk.execute(updateUrl);
					}else{
						updateError();
					}
					break;
				}
			}
			super.onPostExecute(result);
		}

		@Override
		protected void onCancelled() {
			if (mDialog != null && mDialog.isShowing()) {
				mDialog.cancel();	
				mDialog.dismiss();
			}
		}

		@Override
		protected void notifyStatus(Context context, int percent) {
			if (!showNotification) {
				this.publishProgress(percent + "");
			}
			super.notifyStatus(context, percent);
		}

		@Override
		protected void updateError() {
			super.updateError();
			ToastManager.show(context, false, R.string.label_downError);
		}
	}

	private void downComplete(final Context context, final File file) {
		// Posts to a handler on the current thread's looper, so dismissal and install run in a
		// later message instead of inside onPostExecute.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.cancel();
				}
				ToastManager.show(context, "正在准备安装更新包，请稍后...");
				installApk(context, file);
			}
		});

	}

	private void installApk(Context context, File file) {
		// A package with another name or other signatures is not installed; the download error
		// message is shown instead.
		if (!hasInstalledAppSignature(context, file)) {
			ToastManager.show(context, false, R.string.label_downError);
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK lets a non-activity context start the installer.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * True only when the archive parses, names this app's package and carries the same signature
	 * set as the installed copy; any exception gives false.
	 */
	private boolean hasInstalledAppSignature(Context context, File file) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
					PackageManager.GET_SIGNATURES);
			if (archive == null || archive.signatures == null || archive.signatures.length == 0
					|| !context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			if (installed.signatures == null) {
				return false;
			}
			// Compared as sets, so order does not matter: archive [A,B] matches installed [B,A],
			// but [A] does not match [A,B].
			return new HashSet<Object>(Arrays.asList(archive.signatures))
					.equals(new HashSet<Object>(Arrays.asList(installed.signatures)));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Receives 1234 when the user declines a forced update.
	 */
	public interface VersionCallback{
		void versionResult(int result);
	}
}
