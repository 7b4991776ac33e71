// Stand-in for Fresco's com.facebook.imagepipeline.core.ImagePipelineConfig (image library).
package com.facebook.imagepipeline.core;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig;

/**
 * Configuration of the image pipeline. Built with {@link #newBuilder(Context)}.
 */
public class ImagePipelineConfig {

    private final DiskCacheConfig mMainDiskCacheConfig;

    private ImagePipelineConfig(Builder builder) {
        mMainDiskCacheConfig = builder.mMainDiskCacheConfig;
    }

    public DiskCacheConfig getMainDiskCacheConfig() {
        return mMainDiskCacheConfig;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private DiskCacheConfig mMainDiskCacheConfig;

        private Builder(Context context) {
        }

        /**
         * Not kept: images are loaded whole.
         */
        public Builder setProgressiveJpegConfig(SimpleProgressiveJpegConfig progressiveJpegConfig) {
            return this;
        }

        /**
         * Not kept: Universal Image Loader's memory cache keeps its own limits.
         */
        public Builder setBitmapMemoryCacheParamsSupplier(Supplier<MemoryCacheParams> supplier) {
            return this;
        }

        public Builder setMainDiskCacheConfig(DiskCacheConfig mainDiskCacheConfig) {
            mMainDiskCacheConfig = mainDiskCacheConfig;
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}
