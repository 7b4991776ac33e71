package com.synerel.sdk.base.file;

import java.io.File;

/**
 * File deletion helpers.
 */
public class FileManagerUtils {

    /**
     * Deletes a file, or a directory with everything below it.
     *
     * @param keepRoot true to empty a directory but keep the directory itself
     */
    public static void deleteFile(File file, boolean keepRoot) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child, false);
                }
            }
            if (keepRoot) {
                return;
            }
        }
        file.delete();
    }
}
