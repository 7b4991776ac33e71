package com.synerel.vstrip.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Image address and image file helpers.
 */
public class ImageUtils {

    /**
     * Makes a loadable address of an image address sent by the server: null gives "", an address
     * without scheme ("//host/a.jpg") gets "http:", anything else is returned as it is.
     */
    public static String createImgUrl(String url) {
        if (url == null) {
            return "";
        }
        String trimmed = url.trim();
        if (trimmed.startsWith("//")) {
            return "http:" + trimmed;
        }
        return trimmed;
    }

    /**
     * Writes the bitmap to the file as PNG, creating the parent directories.
     *
     * @return true when the file is written
     */
    public static boolean storeImage(Bitmap bitmap, File file) {
        if (bitmap == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // Ignore.
                }
            }
        }
    }
}
