/*
 * Static helpers that read and write string, long and boolean values in a private preferences file
 * named after the package. Some take a Context and others go through the VipTripApplication
 * instance; both reach the same file as long as the two report the same package name. Each call
 * fetches the SharedPreferences again and stores it in the static mShareConfig, so that field
 * holds only the last handle and carries nothing between calls. Writes use commit, which blocks
 * until the value is on disk.
 */
package com.synerel.vstrip.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.synerel.sdk.statistics.util.Utils;
import com.synerel.vstrip.base.VipTripApplication;

public class PreferencesUtils {
	/**
	 * Overwritten by nearly every method before use; no method relies on a value left by an
	 * earlier call.
	 */
	private static SharedPreferences mShareConfig;

	public static void addConfigInfo(Context context, String key, String value) {
		// Values that Utils.isNull rejects are skipped, so any value already stored under the key
		// stays.
		if (Utils.isNull(value)) {
			return;
		}
		mShareConfig = context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mShareConfig.edit();
		// Key and value are both trimmed, so key " city " is stored as "city"; the readers and the
		// Long overload do not trim, so such a key must be read back in its trimmed form.
		editor.putString(key.trim(), value.trim());
		editor.commit();
	}

	public static void addConfigInfo(Context context, String key, Long value) {
		// A value that Utils.notNull rejects is skipped, leaving the old one in place.
		if (!Utils.notNull(value)) {
			return;
		}
		mShareConfig = context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mShareConfig.edit();
		editor.putLong(key, value);
		editor.commit();
	}

	public static String getStringByKey(Context context, String key) {
		String result = null;
		mShareConfig = VipTripApplication
				.getAppInstance()
				.getSharedPreferences(
						VipTripApplication.getAppInstance().getPackageName(),
						Context.MODE_PRIVATE);
		if (mShareConfig != null) {
			// A missing key gives "" rather than null; null is returned only when no preferences
			// object was obtained.
			result = mShareConfig.getString(key, "");
		}
		return result;
	}

	public static String getStringByKey(String key) {
		String result = null;
		mShareConfig = VipTripApplication
				.getAppInstance()
				.getSharedPreferences(
						VipTripApplication.getAppInstance().getPackageName(),
						Context.MODE_PRIVATE);
		if (mShareConfig != null) {
			result = mShareConfig.getString(key, "");
		}
		return result;
	}

	/**
	 * 取出key相应的String值，如果不存在，默认返回defValue
	 */
	public static String getStringByKey(String key, String defValue) {
		String result = null;
		mShareConfig = VipTripApplication
				.getAppInstance()
				.getSharedPreferences(
						VipTripApplication.getAppInstance().getPackageName(),
						Context.MODE_PRIVATE);
		if (mShareConfig != null) {
			// defValue comes back unchanged when the key is absent, so passing null here lets a
			// caller tell a missing key from a stored empty string.
			result = mShareConfig.getString(key, defValue);
		}
		return result;
	}

	/**
	 * 保存String值
	 */
	public static void saveString(String key, String value) {
		mShareConfig = VipTripApplication
				.getAppInstance()
				.getSharedPreferences(
						VipTripApplication.getAppInstance().getPackageName(),
						Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mShareConfig.edit();
		// Under SharedPreferences.Editor, putting a null string removes the key instead of storing
		// null.
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * 设置boolean值
	 */
	public static void saveBoolean(String key, boolean value) {
		// The file is opened through the application context but named from the application
		// instance's package name.
		SharedPreferences.Editor editor = VipTripApplication
				.getAppContext()
				.getSharedPreferences(
						VipTripApplication.getAppInstance().getPackageName(),
						Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	/**
	 * 获得boolean值
	 */
	public static boolean getBoolean(String key, boolean defaultValue) {
		return VipTripApplication
				.getAppContext()
				.getSharedPreferences(
						VipTripApplication.getAppInstance().getPackageName(),
						Context.MODE_PRIVATE).getBoolean(key, defaultValue);
	}

	public static boolean getBooleanByKey(Context context, String key) {
		boolean result = false;
		// A key rejected by Utils.notNull gives false without touching the file, the same answer
		// as a missing key.
		if (Utils.notNull(key)) {
			mShareConfig = context.getSharedPreferences(
					context.getPackageName(), Context.MODE_PRIVATE);
			if (mShareConfig != null) {
				result = mShareConfig.getBoolean(key, false);
			}
		}
		return result;
	}

	public static void saveProvinceId(Context context, String PovinceId) {

		mShareConfig = context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE);
		if (Utils.notNull(mShareConfig)) {
			SharedPreferences.Editor editor = mShareConfig.edit();
			// getProvinceId reads this same fixed key, returning "" until it has been saved.
			editor.putString("jalsalia_province_id", PovinceId);
			editor.commit();
		}
	}

	public static String getProvinceId(Context context) {
		mShareConfig = context.getSharedPreferences(context.getPackageName(),
				Context.MODE_PRIVATE);
		if (Utils.notNull(mShareConfig)) {
			return mShareConfig.getString("jalsalia_province_id", "");
		}
		return "";
	}

}
