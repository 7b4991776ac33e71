/*
 * Fetches a patch's file from its download URL into a local cache and returns it, or null on
 * failure. download first reuses an existing patches/<id>.apk in the external or internal cache.
 * Otherwise it picks a cache dir, external preferred, checks connectivity and tries the URL up to
 * three times, streaming into that file. An optional listener hears one success or one failure per
 * network run, but nothing when a cached file is reused or when the URL or cache dir is missing.
 */
package com.ralvevo.jalsalia.patcher.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import com.ralvevo.jalsalia.patcher.Patch;
import com.ralvevo.jalsalia.patcher.PatchDownloader;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class DefaultPatchDownloader implements PatchDownloader {

    /**
     * Buffer size for copy: 4 * 1024 = 4096 bytes per read.
     */
    private static final int IO_BUFFER_SIZE = 4 * 1024;
    /**
     * Null means no callbacks; it must be set through setDownloadListener before download for
     * events to arrive.
     */
    private PatchDownloadListener downloadListener;

    @Override
    public File download(Context context, Patch patch) {
        Log.i("Patcher", "start to download patch: " + patch.id);
        // The cache lookup runs before the URL check, so a cached file is returned even for a
        // patch whose download_url is empty.
        File pathHasDownloaded = checkPathAlreadyDownloaded(context, patch);
        if(pathHasDownloaded != null) {
            //if already downloaded, just return it.
            Log.i("Patcher", "patch is found in location: " + pathHasDownloaded.getAbsolutePath() + ", path id is " + patch.id);
            return pathHasDownloaded;
        }

        Log.i("Patcher", "patch is not found , path id is " + patch.id + " , try to download.");

        String downloadUrl = patch.download_url;
        if(TextUtils.isEmpty(downloadUrl)) {
            Log.i("Patcher", "patch id: " + patch.id + " download url is empty? WTF.");
            return null;
        }

        File externalCacheDir = context.getExternalCacheDir();
        File finalPatchCacheDir = null;
        // A directory counts only when it is non-null and exists; the external cache wins if both
        // do.
        if(externalCacheDir != null && externalCacheDir.exists()) {
            finalPatchCacheDir = externalCacheDir;
        } else {
            File dataCacheDir = context.getCacheDir();
            if(dataCacheDir != null && dataCacheDir.exists()) {
                finalPatchCacheDir = dataCacheDir;
            }
        }

        if(finalPatchCacheDir == null) {
            Log.i("Patcher", "both external cache dir and internal cache dir can't be used. WTF. so I can't download the patch: " + patch.id);
            return null;
        }

        //存放patch的目录
        File patchStoreDirFile = new File(finalPatchCacheDir, "patches");
        // The mkdirs result is ignored; if the directory cannot be made, FileOutputStream throws
        // inside the loop and that try counts as failed.
        if(!patchStoreDirFile.exists()) {
            patchStoreDirFile.mkdirs();
        }

        //检查网络...
        boolean networkReady = DefaultPatchDownloader.isNetworkAvailable(context);
        if(!networkReady) {
            Log.i("Patcher", "no network detected, download failed.");
            if(downloadListener != null) {
                downloadListener.onDownload(patch, false, "download_failed");
            }
            return null;
        }
        //retry 3 times
        final int tryTimes = 3;
        // Each pass opens a new connection and rewrites the file from the start; the loop returns
        // on the first success, so it runs at most three times.
        for(int i = 0; i < tryTimes ; i ++) {
            //如果patch的下载地址不为空，则执行下载的动作。
            InputStream in = null;
            OutputStream out = null;
            File patchFile = null;
            try {
                in = new URL(downloadUrl).openStream();
                patchFile = getPatchDestFile(finalPatchCacheDir, patch);
                out = new BufferedOutputStream(new FileOutputStream(patchFile));
                copy(in, out);
                // Closing here flushes the buffered bytes, so a write error lands in the catch
                // before success is reported; the second close in finally then does no harm.
                out.close();
                Log.i("Patcher", "patch download successfully, in file: " + patchFile.getAbsolutePath());
                if(downloadListener != null) {
                    downloadListener.onDownload(patch, true, "");
                }

                return patchFile;

            } catch (Exception e) {
                Log.i("Patcher", "failed to download the patch:" + patch.id, e);
                // The output is closed before deleting so the partly written file can be removed
                // and is never later taken as a complete patch by checkPathAlreadyDownloaded.
                close(out);
                if (patchFile != null) {
                    patchFile.delete();
                }
            } finally {
                if (in != null) {
                    close(in);
                }
                if (out != null) {
                    close(out);
                }
            }

            // Failure reaches the listener only after the last try, i == 2 when tryTimes is 3.
            if(i == tryTimes - 1) {
                Log.i("Patcher", "failed to download patch:" + patch.id + ", retry " + tryTimes + " times.");
                if(downloadListener != null) {
                    downloadListener.onDownload(patch, false, "download_failed");
                }
            }
        }

        return null;
    }

    /**
     * Returns the first existing patches/<id>.apk, external cache before internal; it checks only
     * that the file exists, not its size or content.
     */
    private File checkPathAlreadyDownloaded(Context context, Patch patch) {

        File patchFileDest;
        File externalCacheDir = context.getExternalCacheDir();
        if(externalCacheDir != null && externalCacheDir.exists()) {
            patchFileDest = getPatchDestFile(externalCacheDir, patch);
            if(patchFileDest.exists()) {
                return patchFileDest;
            }
        }

        File dataCacheDir = context.getCacheDir();
        if(dataCacheDir != null && dataCacheDir.exists()) {
            patchFileDest = getPatchDestFile(dataCacheDir, patch);
            if(patchFileDest.exists()) {
                return patchFileDest;
            }
        }
        return null;
    }

    private File getPatchDestFile(File parent, Patch patch) {
        // Example: id 7 under /cache gives /cache/patches/7.apk, the same name the cleaner keeps.
        return new File(parent, "patches" + File.separator + patch.id + ".apk");
    }


    //检查当前网络状态
    public static boolean isNetworkAvailable(Context context) {
        // True when any network from getAllNetworkInfo is CONNECTED; a missing service or a null
        // array gives false.
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity != null) {
            NetworkInfo info[] = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0, l = info.length; i < l; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Copy the content of the input stream into the output stream, using a
     * temporary byte array buffer whose size is defined by
     * {@link #IO_BUFFER_SIZE}.
     *
     * @param in  The input stream to copy from.
     * @param out The output stream to copy to.
     * @throws java.io.IOException If any error occurs during the copy.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] b = new byte[IO_BUFFER_SIZE];
        int read;
        // read returns -1 only at end of stream, and writing just the bytes read handles short
        // reads; neither stream is closed here.
        while ((read = in.read(b)) != -1) {
            out.write(b, 0, read);
        }
    }

    /**
     * Closes 'closeable', ignoring any checked exceptions. Does nothing
     * if 'closeable' is null.
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // Ignore.
            }
        }
    }


    /**
     * Called with true and an empty message on success, or false with "download_failed".
     */
    public interface PatchDownloadListener {
        void onDownload(Patch patch, boolean downloadSucc, String msg);
    }

    public void setDownloadListener(PatchDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }
}
