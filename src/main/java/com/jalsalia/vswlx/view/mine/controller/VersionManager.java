/*
 * Checks the server for a newer app build and offers it to the user. The singleton reads the
 * installed versionCode and versionName when it is created. updateVersion sends a version value
 * through AQuery, keeps the returned data in versionResp and shows a non-cancelable dialog; its
 * right button passes versionResp.url to the system through downLoadApk. When the server marks the
 * upgrade as forced and the caller allows forced updates, both buttons finish the calling
 * Activity. Helpers for a progress notification, naming files from response headers and installing
 * an APK are defined alongside.
 */
package com.jalsalia.vswlx.view.mine.controller;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.widget.RemoteViews;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.statistics.util.Utils;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.TravelBaseApplication;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.widget.ToastManager;
import com.jalsalia.vswlx.base.widget.dialog.DialogListener;
import com.jalsalia.vswlx.base.widget.dialog.DialogViewer;
import com.jalsalia.vswlx.view.mine.model.Response.VersionResponse;
import com.jalsalia.vswlx.view.mine.model.Response.VersionResponseResult;
import com.jalsalia.vswlx.view.mine.model.Resquest.VersionRequestParam;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VersionManager {

	/**
	 * Fixed notification id used by notifyStatus, so each progress update replaces the same
	 * notification.
	 */
	private static final int FLAG_UPDATE = 11;

	/**
	 * Filled from the installed package by getCurrentVersionInfo; stays 0 and empty if that lookup
	 * throws.
	 */
	public int mVersionCode = 0;
	public String mVersionInfo = "";
	public String mVersionName = "";

	/**
	 * Last version data from the server. downLoadApk reads its url, so a successful updateVersion
	 * callback must have set it first.
	 */
	private VersionResponse versionResp;
	public static VersionManager instance;
	
	private VersionManager(){
		aq = new AQuery();
	}
	
	/***
	 * 下载状态
	 */
	public static class DownStatus {
		public final static int DOWN_SUCCEED = 2222;
		public final static int DOWN_ERROR = 3333;
		public final static int DOWN_ING = 11111;
		public final static int DOWN_STOP = 4444;
		public final static int DOWN_ERROR_404 = 404;
		public final static int DOWN_ERROR_400 = 400;
		public final static int DOWN_ERROR_500 = 500;
	}

	// ---create notify
	private NotificationManager updateNotificationManager = null;
	private Notification updateNotification = null;

	private AQuery aq = null;

	public VersionResponse getVersionResp() {
		return versionResp;
	}

	/**
	 * Creates the instance on the first call and loads the installed version into it at once.
	 */
	public static synchronized VersionManager getInstance() {
		if (instance == null) {
			synchronized (VersionManager.class) {
				instance = new VersionManager();
				instance.getCurrentVersionInfo();
			}
		}
		return instance;
	}

	/**
	 * 获取当前版本信息
	 */
	public void getCurrentVersionInfo() {
		// A failed package lookup is only printed, and the previous values are kept.
		try {
			Context context = TravelBaseApplication.getAppContext();
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			mVersionCode = info.versionCode;
			mVersionName = info.versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 检查当前版本信息
	 */
	public void updateVersion(final Context context, final boolean showToast, final boolean isSupportForceUpdate) {
		VersionRequestParam param = new VersionRequestParam();
		// The request reports the version from the SDK's Utils, not mVersionCode or mVersionName.
		param.version = Utils.getVersion();
		ParametersUtils parametersUtils = new ParametersUtils(param);
		
		String url = parametersUtils.getReqURL("https://api.example/version/check");
		VipAjaxCallback<VersionResponseResult> callback = new VipAjaxCallback<VersionResponseResult>(
				parametersUtils.getHeaderMap()) {

			@Override
			public void callback(String url, VersionResponseResult object, AjaxStatus status) {
				super.callback(url, object, status);
				
				// A missing result or any code other than 200 ends the callback here. The error
				// toast appears only when showToast is true, so callers passing false get no
				// feedback.
				if (object == null || object.code != 200) {
					if(showToast){
						ToastManager.show(context, "网络连接出错");
					}
					return;
				}
				
				versionResp = object.data;
				
				// Non-null data is treated as an available update; null data means the app is
				// current.
				if (versionResp != null){
					// upgrade == 1 marks a forced update, which changes the prompt text and the
					// button behaviour below.
					boolean forceUpdate = (versionResp.upgrade == 1);
					String updatePrompt = forceUpdate ? "检测到新版本,需要升级后才能使用" : "检测到有最新版本 " + versionResp.version + "\n现在更新吗?";
					StringBuffer content = new StringBuffer();
					if (versionResp.features != null
							&& versionResp.features.size() > 0) {
						// Each feature is followed by a newline, so [a, b] gives "a\nb\n".
						for (String feature : versionResp.features) {
							content.append(feature + "\n");
						}
					}
					
					String contentText = StringUtil.emptyOrNull(content.toString()) ? "" : content.toString();

					DialogViewer dialogViewer = new DialogViewer(context,
							updatePrompt, 0, contentText, "忽略", "马上更新",
							new DialogListener() {

		                        @Override
		                        public void onDialogClick(Dialog dialog, boolean isLeftButonClick,
		                                boolean isRightButtonClick) {
		                            // Left button: for a forced update, when the caller allows it,
		                            // the Activity is finished; otherwise the dialog is just
		                            // dismissed. Right button: downLoadApk is always called, and
		                            // the Activity is then finished under the same forced-update
		                            // condition.
		                            if (isLeftButonClick) {
		                                if (forceUpdate && isSupportForceUpdate) {
		                                    if(context instanceof Activity){
		                                        Activity activity = (Activity) context;
		                                        activity.finish();
		                                    }
		                                }else{
		                                    dialog.dismiss();
		                                }
		                            } else {
		                                // 去升级
		                                downLoadApk(context);
		                                if (forceUpdate && isSupportForceUpdate
		                                        && context instanceof Activity) {
		                                    Activity activity = (Activity) context;
		                                    activity.finish();
		                                }
		                            }
		                        }

							});
					// Not cancelable, so a back press or an outside tap cannot skip the choice.
					dialogViewer.setCancelable(false);
					dialogViewer.show();
				} else {
					if(showToast){
						ToastManager.show(context, "你使用的已经是最新版本了");
					}
				}
			}
		};
		// The request is asynchronous; the callback above runs when AQuery gets the result, and
		// versionResp is unchanged until then.
		aq.ajax(url, VersionResponseResult.class, callback);
	}
	
	/**
	 * 打开新版本的下载地址
	 */
	public void downLoadApk(final Context context) {
		// Does nothing until version data with a URL has been received; otherwise hands the URL to
		// whatever app handles ACTION_VIEW for it.
		if(versionResp!=null && versionResp.url!=null){
			Intent viewIntent = new Intent("android.intent.action.VIEW", Uri.parse(versionResp.url));
			context.startActivity(viewIntent);
		}
	}
	/**
	 * 获取文件名
	 */
	private String getFileName(HttpURLConnection conn, String path) {
		// Takes the text after the last slash, so ".../a/b.apk" gives "b.apk". Only when that is
		// blank are the headers scanned by index until getHeaderField returns null.
		String filename = path.substring(path.lastIndexOf('/') + 1);
		if (filename == null || "".equals(filename.trim())) {// 如果获取不到文件名称
			int i = 0;
			String mine;
			while ((mine = conn.getHeaderField(i)) != null) {
				String key = conn.getHeaderFieldKey(i);
				if (key != null && "content-disposition".equals(key.toLowerCase())) {
					// The captured name is everything after filename= in the lowercased header,
					// including anything that follows it.
					Matcher m = Pattern.compile(".*filename=(.*)").matcher(mine.toLowerCase());
					if (m.find()) {
						return m.group(1);
					}
				}
				i++;
			}
			// Falls back to a random UUID name with an .apk suffix when no header supplies one.
			filename = UUID.randomUUID() + ".apk";// 默认取一个文件名
		}
		return filename;
	}

	/**
	 * progress must be an integer string from 0 to 100. It is shown with a % sign and parsed for
	 * the bar, so non-numeric text throws NumberFormatException.
	 */
	private void notifyStatus(Context context,String progress) {

		NotificationManager updateNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		// The Notification object is reused across calls, while its content view is rebuilt each
		// time.
		if (updateNotification == null) {
			updateNotification = new Notification();
		}
		PendingIntent nullPendingIntent = PendingIntent.getActivity(context, 0,
				new Intent(), 0);
		updateNotification.contentIntent = nullPendingIntent;
		RemoteViews rv = new RemoteViews(context.getPackageName(),
				R.layout.update_notification);
		updateNotification.contentView = rv;
		updateNotification.tickerText = getString(context,R.string.notification_download_start);
		updateNotification.icon = android.R.drawable.stat_sys_download;
		updateNotification.contentView.setTextViewText(
				R.id.update_notification_text,
				getString(context,R.string.notification_download));
		updateNotification.contentView.setTextViewText(
				R.id.update_notification_progresstext, progress + "%");
		updateNotification.contentView.setProgressBar(
				R.id.update_notification_progressbar, 100,
				Integer.parseInt(progress), false);
		updateNotificationManager.notify(FLAG_UPDATE, updateNotification);
	}

	
	/**
	 * Posts the install step through a Handler made on the calling thread, so that thread needs a
	 * Looper.
	 */
	private void downComplete(final Context context,final File file) {

		new Handler().post(new Runnable() {
			public void run() {    
				
				ToastManager.show(context, "正在准备安装更新包，请稍后...");
				installApk(context,file);
			}
		});
	}
	
	/**
	 * Opens the file with the package-archive MIME type; FLAG_ACTIVITY_NEW_TASK lets a
	 * non-Activity context start it.
	 */
	private void installApk(Context context,File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	public String getString(Context mContext, int sid) {
		Resources res = mContext.getResources();
		return res.getString(sid);
	}

}
