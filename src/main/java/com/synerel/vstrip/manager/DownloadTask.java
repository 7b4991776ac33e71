/*
 * Downloads one file over HTTP in the background and reports progress through a custom RemoteViews
 * notification. The first argument to execute is the URL. onPreExecute posts the first
 * notification, doInBackground runs downFile, and downFile calls notifyStatus whenever the
 * percentage changes. onPostExecute then turns the integer status into a finished or failed
 * notification. downFile sets the file field, which the success notification uses to build its
 * install intent, and every update posts under notifyId so it replaces the same entry.
 */
package com.synerel.vstrip.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RemoteViews;

import com.synerel.vstrip.R;
import com.synerel.vstrip.constants.Configure;
import com.synerel.vstrip.utils.FileHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadTask extends AsyncTask<String, String, Integer> {
	protected Notification updateNotification = null;
	protected NotificationManager updateNotificationManager = null;
	/**
	 * Picked from 0 to 999 when the task is built; every notify call of this task uses it, so
	 * later updates replace earlier ones.
	 */
	protected int notifyId = new Random().nextInt(1000);
	protected boolean showNotification;
	protected Context context;
	/**
	 * Set by downFile to the full target path; read by onPostExecute on success.
	 */
	protected File file;

	public DownloadTask(Context context, boolean notification) {
		showNotification = notification;
		this.context = context;
		updateNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * Only params[0] is used; calling execute with no arguments throws
	 * ArrayIndexOutOfBoundsException here.
	 */
	protected Integer doInBackground(String... params) {
		return downFile(params[0], context);
	}

	/**
	 * Runs on the UI thread with the status from downFile. 2222 shows the completion view; 400,
	 * 500 and 3333 go to updateError; any other code, 404 included, leaves the notification
	 * unchanged.
	 */
	protected void onPostExecute(Integer result) {
		switch (result) {

		case 2222:
			if (showNotification) {
				// Tapping opens the saved file with the APK MIME type, so an app handling that
				// type, normally the package installer, receives it; the pending intent uses
				// request code 0 and no flags.
				Intent intent2 = new Intent(Intent.ACTION_VIEW);
				intent2.setDataAndType(Uri.fromFile(file),
						"application/vnd.android.package-archive");
				PendingIntent pIntent2 = PendingIntent.getActivity(context, 0,
						intent2, 0);
				updateNotification.icon = R.drawable.ic_launcher;
				updateNotification.flags = Notification.FLAG_AUTO_CANCEL;
				updateNotification.contentIntent = pIntent2;
				updateNotification.contentView.setTextViewText(
						R.id.update_notification_text,context.getString(R.string.app_name));
				updateNotification.contentView.setTextViewText(
						R.id.update_notification_statustext, context.getString(R.string.notification_download_end));
				// Shows the status line and hides the percentage and progress block, the reverse
				// of the layout used while downloading.
				updateNotification.contentView.setViewVisibility(
						R.id.update_notification_statustext, View.VISIBLE);
				updateNotification.contentView.setViewVisibility(
						R.id.update_notification_progresstext, View.GONE);
				updateNotification.contentView.setViewVisibility(
						R.id.update_notification_progressblock, View.GONE);
				updateNotificationManager.notify(notifyId, updateNotification);

			}
			break;
		case HttpURLConnection.HTTP_INTERNAL_ERROR:
		case HttpURLConnection.HTTP_BAD_REQUEST:
		case 3333:
			updateError();
			break;

		}
	}

	/**
	 * Applies the same layout changes as the success case, but with the error text and no content
	 * intent; it is skipped when no notification was built.
	 */
	protected void updateError() {
		if (showNotification) {
			if (updateNotification != null) {
				updateNotification.icon = R.drawable.ic_launcher;
				updateNotification.flags = Notification.FLAG_AUTO_CANCEL;
				updateNotification.contentIntent = null;
				updateNotification.contentView.setTextViewText(
						R.id.update_notification_text, context.getString(R.string.app_name));
				updateNotification.contentView.setTextViewText(
						R.id.update_notification_statustext, context.getString(R.string.notification_download_error));
				updateNotification.contentView.setViewVisibility(
						R.id.update_notification_statustext, View.VISIBLE);
				updateNotification.contentView.setViewVisibility(
						R.id.update_notification_progresstext, View.GONE);
				updateNotification.contentView.setViewVisibility(
						R.id.update_notification_progressblock, View.GONE);
				updateNotificationManager.notify(notifyId, updateNotification);

			}
		}
	}

	/**
	 * 直接下载文件(下载方式为HttpURLConnection)
	 * 
	 * @param url
	 *            要下载的文件地址
	 * @return 2222 下载完成；404、400、500 为对应的HTTP错误；3333 为其他异常
	 */
	private int downFile(String url, Context context) {

		InputStream input = null;
		FileOutputStream output = null;
		File file;
		// A 100 KB buffer (102,400 bytes); each read writes at most this many bytes.
		int buff = 1024 * 100;
		int status;
		HttpURLConnection conn = null;
		int percent = 0;
		int oldPercent = 0;
		try {
			// With external storage, the fixed download directory is passed to
			// FileHelper.deleteAll and then created again before every download; otherwise
			// FileHelper.getApkFilePath supplies the directory.
			if (FileHelper.isSDCardAvaiable()) {
				file = new File(Configure.downappPath);

				if (!file.exists()) {
					file.mkdir();
				} else {
					FileHelper.deleteAll(file);
					file.mkdir();
				}
			} else {

				file = FileHelper.getApkFilePath(context);
			}

			URL resource = new URL(url);
			conn = (HttpURLConnection) resource.openConnection();
			// The static setter changes the default for every later HttpURLConnection in the
			// process, and the instance setter covers this connection, so 301 and 302 reach the
			// switch below and are followed there by a recursive call.
			HttpURLConnection.setFollowRedirects(false);
			conn.setRequestProperty("Accept-Charset", "utf-8");
			conn.setRequestProperty("User-Agent", "systempatch");
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(false);

			// getInputStream sends the request; a FileNotFoundException from it, or from opening
			// the output file, is reported as 404 by the catch below.
			input = conn.getInputStream();
			// Is -1 when the server sends no length; the percentage then stays at 0 and no
			// progress updates are posted.
			int contentLength = conn.getContentLength();
			String fileName = getFileName(conn, url);
			// The field gets the full target path, while the local variable stays the directory.
			// Canonical paths are compared with the directory plus a separator, so a name such as
			// "../x.apk" that resolves outside it throws IOException and ends as 3333.
			this.file = new File(file.getPath() + "/" + fileName);
			String basePath = file.getCanonicalPath() + File.separator;
			if (!this.file.getCanonicalPath().startsWith(basePath)) {
				throw new IOException("Invalid file name: " + fileName);
			}
			output = new FileOutputStream(file.getPath() + "/" + fileName);

			long writedLen = 0;
			byte[] buffer = new byte[buff];
			int length;

			// The request was already sent by getInputStream, so connect is ignored here and the
			// response code below is the one already received.
			conn.connect();
			switch (conn.getResponseCode()) {
			case HttpURLConnection.HTTP_OK:

				break;
			case HttpURLConnection.HTTP_NOT_FOUND:
				status = HttpURLConnection.HTTP_NOT_FOUND;
				return status;
			case HttpURLConnection.HTTP_MOVED_PERM:
			case HttpURLConnection.HTTP_MOVED_TEMP:

				// The Location target is fetched by a fresh downFile call whose status is returned
				// as is; this attempt's finally block still disconnects and closes its streams
				// afterwards.
				String temp = conn.getHeaderField("location");

				status = downFile(temp, context);
				return status;

			case HttpURLConnection.HTTP_BAD_REQUEST:
				status = HttpURLConnection.HTTP_BAD_REQUEST;
				return status;
			case HttpURLConnection.HTTP_INTERNAL_ERROR:
				status = HttpURLConnection.HTTP_INTERNAL_ERROR;
				return status;
			default:
				// other response codes are reported as errors without reading the body
				status = 3333;
				return status;

			}

			while ((length = input.read(buffer)) != -1) {
				writedLen += length;

				// writedLen is a long, so writedLen * 100 cannot overflow on large files. Example:
				// with contentLength 1,000,000, three full reads give 307,200 bytes and 30%.
				// notifyStatus fires only when the integer percent changes, so there are at most
				// about 100 updates.
				percent = contentLength > 0 ? (int) (writedLen * 100 / contentLength) : 0;
				if (percent != oldPercent)
					notifyStatus(context, percent);

				output.write(buffer, 0, length);
				oldPercent = percent;

			}

			// Reached only once read returns -1, so the whole body has been written.
			status = 2222;

		} catch (FileNotFoundException e) {
			status = HttpURLConnection.HTTP_NOT_FOUND;

		} catch (Exception e) {
			status = 3333;

		} finally {
			if (conn != null) {
				conn.disconnect();
			}
			if (output != null) {
				try {
					output.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}
		}
		return status;
	}

	/**
	 * Runs on the UI thread before doInBackground and only when notifications are on; it posts the
	 * 0% view with the status line hidden.
	 */
	protected void onPreExecute() {
		if (showNotification) {
			updateNotification = new Notification();
			updateNotification.icon = R.drawable.ic_launcher;
			updateNotification.tickerText = context.getString(R.string.notification_download_start);
			RemoteViews contentView = new RemoteViews(
					context.getPackageName(), R.layout.update_notification);
			contentView.setTextViewText(R.id.update_notification_text, context.getString(R.string.app_name));
			contentView.setTextViewText(R.id.update_notification_progresstext, "0%");
			contentView.setViewVisibility(R.id.update_notification_statustext,
					View.GONE);
			updateNotification.contentView = contentView;
			updateNotification.contentIntent = null;

			updateNotificationManager.notify(notifyId, updateNotification);
		}
	}

	/**
	 * Called from the background thread during the download. It builds a fresh RemoteViews each
	 * time, so only the texts and bar set here appear; the bar's maximum of 100 matches the
	 * percent scale.
	 */
	protected void notifyStatus(Context context, int percent) {
		if (showNotification) {
			if (updateNotification == null) {
				updateNotification = new Notification();
			}
			updateNotification.contentIntent = null;
			RemoteViews contentView = new RemoteViews(
					context.getPackageName(), R.layout.update_notification);
			updateNotification.contentView = contentView;
			updateNotification.tickerText = context.getString(R.string.notification_download_start);
			updateNotification.icon = android.R.drawable.stat_sys_download;
			updateNotification.contentView.setTextViewText(
					R.id.update_notification_text,
					context.getString(R.string.notification_download));
			updateNotification.contentView.setTextViewText(
					R.id.update_notification_progresstext, percent + "%");
			updateNotification.contentView.setProgressBar(
					R.id.update_notification_progressbar, 100, percent, false);
			updateNotificationManager.notify(notifyId, updateNotification);

		}
	}

	private String getFileName(HttpURLConnection conn, String url) {
		String filetName = "";
		// Takes the part of the URL after the last '/'. Only when that is blank, as for a URL
		// ending in '/', are the headers scanned by index until getHeaderField returns null.
		filetName = url.substring(url.lastIndexOf('/') + 1);
		if (filetName == null || "".equals(filetName.trim())) {
			for (int i = 0;; i++) {
				String headerValue = conn.getHeaderField(i);
				if (headerValue == null)
					break;
				// the status line has no header key
				if ("content-disposition".equalsIgnoreCase(conn.getHeaderFieldKey(i))) {
					// The value is lowercased and matched greedily, so group 1 is everything after
					// the last "filename="; for example, "attachment; filename=App.apk" yields
					// "app.apk", and any quotes are kept.
					Matcher m = Pattern.compile(".*filename=(.*)").matcher(
							headerValue.toLowerCase());
					if (m.find()) {
						return m.group(1);
					}
				}
			}
			// Falls back to a random UUID name with ".apk" when neither the URL nor the headers
			// give a name.
			filetName = UUID.randomUUID() + ".apk";
		}
		return filetName;
	}
}
