package com.synerel.sdk.base.file;

import android.content.Context;

import com.synerel.sdk.base.BaseApplication;

import java.io.File;

/**
 * The app's own file area: a "files" directory on external storage when it is available, in the
 * internal files directory otherwise. The settings screen counts and clears it as cache.
 */
public class FileManager {

    private static final String ROOT_DIR_NAME = "files";

    private static FileManager sAppFileManager;

    public static synchronized FileManager getAppFileManager() {
        if (sAppFileManager == null) {
            sAppFileManager = new FileManager();
        }
        return sAppFileManager;
    }

    /**
     * @return the root directory, created when missing
     */
    public File getRootDirPath() {
        Context context = BaseApplication.getAppContext();
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File root = new File(base, ROOT_DIR_NAME);
        if (!root.exists()) {
            root.mkdirs();
        }
        return root;
    }
}
