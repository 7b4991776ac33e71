package com.jalsalia.vswlx.base.manager;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Environment;

import com.jalsalia.vswlx.base.TravelBaseApplication;

/**
 * Facts about the phone and the installed app: display size, storage, version, store page.
 */
public class PhoneInforManager {

    public static int getDisplayWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static boolean isAvailableSDCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * The app's version name, or the given default when it cannot be read.
     */
    public static String getAppVersionName(String defaultName) {
        Context context = TravelBaseApplication.getAppContext();
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? defaultName : name;
        } catch (PackageManager.NameNotFoundException e) {
            return defaultName;
        }
    }

    /**
     * Opens the app's page in a store app so the user can rate it.
     */
    public static void doCommnet(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastManager.show(activity, "没有找到应用市场");
        }
    }
}
