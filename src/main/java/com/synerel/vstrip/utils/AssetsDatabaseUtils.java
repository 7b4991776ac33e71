package com.synerel.vstrip.utils;

import android.content.Context;

import com.synerel.vstrip.base.VipTripApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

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
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(dbName);
            out = new FileOutputStream(temp);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();
            out = null;
            // The file appears under its name only once it is complete.
            return temp.renameTo(target);
        } catch (IOException e) {
            temp.delete();
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * @return the directory that holds the app's databases
     */
    public static String getDatabaseFilepath() {
        Context context = VipTripApplication.getAppInstance();
        return context.getApplicationInfo().dataDir + File.separator + "databases";
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // Ignore.
            }
        }
    }
}
