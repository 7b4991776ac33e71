package com.ralvevo.jalsalia.patcher;

import android.content.Context;

import java.io.File;

/**
 * <p>Downloads a patch file.</p>
 */
public interface PatchDownloader {

    /**
     * Download the patch, or find it when it is already downloaded.
     *
     * @param context Context
     * @param patch   patch
     * @return the local patch file, or null when the download failed
     */
    File download(Context context, Patch patch);
}
