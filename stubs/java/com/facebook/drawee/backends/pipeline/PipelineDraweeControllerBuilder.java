// Stand-in for Fresco's com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder (image library).
package com.facebook.drawee.backends.pipeline;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Builds a {@link PipelineDraweeController}. Get one from Fresco.newDraweeControllerBuilder().
 */
public class PipelineDraweeControllerBuilder {

    private ImageRequest mImageRequest;
    private ControllerListener<? super CloseableStaticBitmap> mControllerListener;

    PipelineDraweeControllerBuilder() {
    }

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest imageRequest) {
        mImageRequest = imageRequest;
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(
            ControllerListener<? super CloseableStaticBitmap> controllerListener) {
        mControllerListener = controllerListener;
        return this;
    }

    /**
     * The old controller is not reused: a new load on the same view replaces the previous one.
     */
    public PipelineDraweeControllerBuilder setOldController(DraweeController oldController) {
        return this;
    }

    public PipelineDraweeController build() {
        return new PipelineDraweeController(mImageRequest, mControllerListener);
    }
}
