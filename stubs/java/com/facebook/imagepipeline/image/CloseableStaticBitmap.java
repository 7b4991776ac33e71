// Stand-in for Fresco's com.facebook.imagepipeline.image.CloseableStaticBitmap (image library).
package com.facebook.imagepipeline.image;

import android.graphics.Bitmap;

/**
 * A decoded still image, handed to controller listeners as the image info.
 */
public class CloseableStaticBitmap {

    private final Bitmap mBitmap;

    public CloseableStaticBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public Bitmap getUnderlyingBitmap() {
        return mBitmap;
    }
}
