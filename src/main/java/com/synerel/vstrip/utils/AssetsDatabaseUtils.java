package com.synerel.vstrip.utils;

import android.content.Context;

import com.synerel.vstrip.base.VipTripApplication;

import java.io.File;
import java.io.IOException;

/**
 * Copies a database shipped in the assets into the app's database directory, where it can be
 * opened.
 */
public class AssetsDatabaseUtils {

    /**
     * Copies assets/&lt;dbName&gt; to {@link #getDatabaseFilepath()} unless it is there already.
     *
     * @return true when the database file is in place
     */
    public static boolean copyDbToFilesystem(String dbName) {
        File dir = new File(getDatabaseFilepath());
        File target = new File(dir, dbName);
        if (target.exists() && target.length() > 0) {
            return true;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        Context context = VipTripApplication.getAppInstance();
        File temp = new File(dir, dbName + ".tmp");
        try {
            // The file appears under its name only once it is complete.
            return DiskFileUtils.writeThenRename(context.getAssets().open(dbName), temp, target);
        } catch (IOException e) {
            temp.delete();
            return false;
        }
    }

    /**
     * @return the directory that holds the app's databases
     */
    public static String getDatabaseFilepath() {
        Context context = VipTripApplication.getAppInstance();
        return context.getApplicationInfo().dataDir + File.separator + "databases";
    }
}
