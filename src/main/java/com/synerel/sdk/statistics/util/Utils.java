package com.synerel.sdk.statistics.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.DisplayMetrics;

import com.synerel.sdk.base.BaseApplication;
import com.synerel.sdk.base.utils.DeviceUuidFactory;

/**
 * Helpers of the statistics code: app version, installation id, screen size and empty checks.
 */
public class Utils {

    /**
     * @return the app's version name, or "" when it cannot be read
     */
    public static String getVersion() {
        try {
            Context context = BaseApplication.getAppContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * @return the id of this installation (see DeviceUuidFactory)
     */
    public static String getMid() {
        return new DeviceUuidFactory(BaseApplication.getAppContext()).getDeviceUuid();
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics() {
        return BaseApplication.getAppContext().getResources().getDisplayMetrics();
    }

    /**
     * @return true for null, "" and text of spaces only
     */
    public static boolean isNull(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * @return false for null and for text that isNull; true for anything else
     */
    public static boolean notNull(Object value) {
        if (value instanceof String) {
            return !isNull((String) value);
        }
        return value != null;
    }
}
