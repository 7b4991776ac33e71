// Stand-in for Fresco's com.facebook.cache.disk.DiskStorageCache (image library).
package com.facebook.cache.disk;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * The main image disk cache. Images are really cached by Universal Image Loader, so clearing clears
 * UIL's disk cache; the size is that of the configured directory (UIL's own directory is not counted).
 */
public class DiskStorageCache {

    private final File mDirectory;

    public DiskStorageCache(DiskCacheConfig config) {
        if (config != null && config.getBaseDirectoryPath() != null) {
            mDirectory = new File(config.getBaseDirectoryPath(), config.getBaseDirectoryName());
        } else {
            mDirectory = null;
        }
    }

    /**
     * Size in bytes of the files in the configured cache directory.
     */
    public long getSize() {
        return sizeOf(mDirectory);
    }

    public void clearAll() {
        ImageLoader.getInstance().clearDiskCache();
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }
}
