// Stand-in for Fresco's com.facebook.imagepipeline.core.ImagePipeline (image library).
package com.facebook.imagepipeline.core;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The image pipeline; images are loaded and cached by Universal Image Loader.
 */
public class ImagePipeline {

    public void clearMemoryCaches() {
        ImageLoader.getInstance().clearMemoryCache();
    }
}
