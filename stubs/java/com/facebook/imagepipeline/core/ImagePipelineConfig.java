// Stand-in for Fresco's com.facebook.imagepipeline.core.ImagePipelineConfig (image library).
package com.facebook.imagepipeline.core;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig;

/**
 * Configuration of the image pipeline. Built with {@link #newBuilder(Context)}.
 */
public class ImagePipelineConfig {

    private final Context mContext;
    private final SimpleProgressiveJpegConfig mProgressiveJpegConfig;
    private final DiskCacheConfig mMainDiskCacheConfig;

    private ImagePipelineConfig(Builder builder) {
        mContext = builder.mContext;
        mProgressiveJpegConfig = builder.mProgressiveJpegConfig;
        mMainDiskCacheConfig = builder.mMainDiskCacheConfig;
    }

    public DiskCacheConfig getMainDiskCacheConfig() {
        return mMainDiskCacheConfig;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {

        private final Context mContext;
        private SimpleProgressiveJpegConfig mProgressiveJpegConfig;
        private DiskCacheConfig mMainDiskCacheConfig;

        private Builder(Context context) {
            mContext = context;
        }

        public Builder setProgressiveJpegConfig(SimpleProgressiveJpegConfig progressiveJpegConfig) {
            mProgressiveJpegConfig = progressiveJpegConfig;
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
