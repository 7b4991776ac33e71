// Stand-in for Fresco's com.facebook.imagepipeline.core.ImagePipelineFactory (image library).
package com.facebook.imagepipeline.core;

import com.facebook.cache.disk.DiskStorageCache;

/**
 * Holds the pipeline and its main disk cache for a configuration.
 */
public class ImagePipelineFactory {

    private final ImagePipeline mImagePipeline = new ImagePipeline();
    private final DiskStorageCache mMainDiskStorageCache;

    public ImagePipelineFactory(ImagePipelineConfig config) {
        mMainDiskStorageCache = new DiskStorageCache(config.getMainDiskCacheConfig());
    }

    public ImagePipeline getImagePipeline() {
        return mImagePipeline;
    }

    public DiskStorageCache getMainDiskStorageCache() {
        return mMainDiskStorageCache;
    }
}
