/*
 * Deletes cached patch files that are no longer wanted. It picks the same cache directory as the
 * downloader, the external cache if it exists and otherwise the internal one. It then lists the
 * .apk files in the patches subdirectory and deletes each one whose name matches no kept patch.
 */
package com.ralvevo.jalsalia.patcher.impl;

import android.content.Context;
import android.util.Log;

import com.ralvevo.jalsalia.patcher.Patch;
import com.ralvevo.jalsalia.patcher.PatchCleaner;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

public class DefaultPatchCleaner implements PatchCleaner {

    @Override
    public void clean(Context context, List<Patch> allKeepPatches) {
        File externalCacheDir = context.getExternalCacheDir();
        File finalPatchCacheDir = null;
        if(externalCacheDir != null && externalCacheDir.exists()) {
            finalPatchCacheDir = externalCacheDir;
        }else {
            File dataCacheDir = context.getCacheDir();
            if(dataCacheDir != null && dataCacheDir.exists()) {
                finalPatchCacheDir = dataCacheDir;
            }
        }

        //存放patch的目录
        File patchStoreDirFile = new File(finalPatchCacheDir, "patches");
        File[] existedPatchFiles = patchStoreDirFile.listFiles(new FilenameFilter() {

            @Override
            public boolean accept(File file, String filename) {
                if(filename==null) {
                    return false;
                }
                // Names are trimmed before the suffix check, but canDelete compares the untrimmed
                // name, so a file like "5.apk " passes this filter and is then deleted.
                return filename.trim().endsWith(".apk");
            }
        });
        //if no patches, do nothing.
        if(existedPatchFiles == null) {
            // listFiles returns null when the patches directory does not exist or cannot be read,
            // so nothing is deleted then.
            return;
        }
        for(File patchFile : existedPatchFiles) {
            if(canDelete(patchFile, allKeepPatches)) {
                boolean success = patchFile.delete();
                Log.i("Patcher", "delete no need cached patch file:" + patchFile.getAbsolutePath() + " " + (success ? "success" : "failed"));
            }
        }
    }

    /**
     * Keeps a file only on an exact match with id + ".apk", e.g. patch id 42 keeps "42.apk"; an
     * empty keep list makes every listed .apk deletable.
     */
    private boolean canDelete(File patchFile, List<Patch> persistPatches) {
        String patchFileName = patchFile.getName();
        for(Patch patch : persistPatches) {
            if((patch.id + ".apk").equals(patchFileName)) {
                return false;
            }
        }
        return true;
    }
}
