package com.synerel.vstrip.push;

import android.graphics.Bitmap;

/**
 * Bitmap helpers for push notifications.
 */
public class PushBitmapUtils {

    /**
     * @return the bitmap scaled to the given size, or null for a null bitmap or a size below 1
     */
    public static Bitmap zoomImage(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null || newWidth < 1 || newHeight < 1) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }
}
