// Stand-in for Fresco's com.facebook.cache.disk.DiskCacheConfig (image library).
package com.facebook.cache.disk;

import java.io.File;

/**
 * Where the image disk cache lives and how large it may grow. Built with {@link #newBuilder()}.
 */
public class DiskCacheConfig {

    private final File mBaseDirectoryPath;
    private final String mBaseDirectoryName;

    private DiskCacheConfig(Builder builder) {
        mBaseDirectoryPath = builder.mBaseDirectoryPath;
        mBaseDirectoryName = builder.mBaseDirectoryName;
    }

    public File getBaseDirectoryPath() {
        return mBaseDirectoryPath;
    }

    public String getBaseDirectoryName() {
        return mBaseDirectoryName;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        private File mBaseDirectoryPath;
        private String mBaseDirectoryName = "image_cache";

        private Builder() {
        }

        public Builder setBaseDirectoryPath(File baseDirectoryPath) {
            mBaseDirectoryPath = baseDirectoryPath;
            return this;
        }

        public Builder setBaseDirectoryName(String baseDirectoryName) {
            mBaseDirectoryName = baseDirectoryName;
            return this;
        }

        /**
         * The size limits are not kept: the cache is not trimmed.
         */
        public Builder setMaxCacheSize(long maxCacheSize) {
            return this;
        }

        public Builder setMaxCacheSizeOnLowDiskSpace(long maxCacheSizeOnLowDiskSpace) {
            return this;
        }

        public Builder setMaxCacheSizeOnVeryLowDiskSpace(long maxCacheSizeOnVeryLowDiskSpace) {
            return this;
        }

        public DiskCacheConfig build() {
            return new DiskCacheConfig(this);
        }
    }
}
