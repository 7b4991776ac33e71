// Stand-in for Fresco's com.facebook.drawee.backends.pipeline.Fresco (image library; loading goes through Universal Image Loader).
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

/**
 * Entry point: keeps the pipeline made from the configuration given to {@link #initialize}, and makes
 * controller builders. As in Fresco, the pipeline getters must not be used before initialize.
 */
public class Fresco {

    private static ImagePipelineFactory sImagePipelineFactory;

    private Fresco() {
    }

    public static void initialize(Context context, ImagePipelineConfig imagePipelineConfig) {
        sImagePipelineFactory = new ImagePipelineFactory(imagePipelineConfig);
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder();
    }

    public static ImagePipelineFactory getImagePipelineFactory() {
        if (sImagePipelineFactory == null) {
            throw new NullPointerException("ImagePipelineFactory was not initialized!");
        }
        return sImagePipelineFactory;
    }

    public static ImagePipeline getImagePipeline() {
        return getImagePipelineFactory().getImagePipeline();
    }
}
