// Stand-in for Fresco's com.facebook.drawee.backends.pipeline.PipelineDraweeController (image library).
package com.facebook.drawee.backends.pipeline;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.request.ImageRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the image of one request. "res:///<id>" URIs are set from the drawable resource; any other URI
 * is handed to Universal Image Loader, cached in memory and on disk. The listener gets the loaded
 * bitmap as a CloseableStaticBitmap.
 */
public class PipelineDraweeController implements DraweeController {

    private static final String RES_SCHEME = "res";

    private static final DisplayImageOptions DISPLAY_OPTIONS = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    private final ImageRequest mImageRequest;
    private final ControllerListener<? super CloseableStaticBitmap> mControllerListener;

    PipelineDraweeController(ImageRequest imageRequest,
            ControllerListener<? super CloseableStaticBitmap> controllerListener) {
        mImageRequest = imageRequest;
        mControllerListener = controllerListener;
    }

    @Override
    public void attach(ImageView view) {
        Uri uri = mImageRequest == null ? null : mImageRequest.getSourceUri();
        final String id = uri == null ? "" : uri.toString();
        if (uri != null && RES_SCHEME.equals(uri.getScheme())) {
            ImageLoader.getInstance().cancelDisplayTask(view);
            view.setImageResource(Integer.parseInt(uri.getPath().substring(1)));
            Drawable drawable = view.getDrawable();
            if (mControllerListener != null && drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                // The listener is called synchronously inside attach, and only when the resource
                // gives a BitmapDrawable; Fresco delivers the final image later, once its pipeline
                // has decoded the resource.
                mControllerListener.onFinalImageSet(id, new CloseableStaticBitmap(bitmap), null);
            }
            return;
        }
        ImageLoader.getInstance().displayImage(id, view, DISPLAY_OPTIONS, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (mControllerListener != null && loadedImage != null) {
                    // The animatable is always null here, even for animated images; Fresco passes
                    // an Animatable for those.
                    mControllerListener.onFinalImageSet(id, new CloseableStaticBitmap(loadedImage), null);
                }
            }
        });
    }
}
