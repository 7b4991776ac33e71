package com.synerel.sdk.base.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.synerel.sdk.base.BaseApplication;

/**
 * Facts about the installed app.
 */
public class AndroidUtils {

    /**
     * @return the app's version name, or defaultName when it cannot be read
     */
    public static String getAppVersionName(String defaultName) {
        try {
            Context context = BaseApplication.getAppContext();
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                return info.versionName;
            }
        } catch (Exception e) {
            // Falls back to the default below.
        }
        return defaultName;
    }
}
