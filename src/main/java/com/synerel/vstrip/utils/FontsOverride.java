package com.synerel.vstrip.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Replaces one of the default typefaces of {@link Typeface} (DEFAULT, MONOSPACE, SERIF,
 * SANS_SERIF) by a font from the assets, so that every view without its own typeface uses it.
 */
public class FontsOverride {

    private static final String TAG = "FontsOverride";

    /**
     * @param context                  a context whose assets hold the font
     * @param staticTypefaceFieldName  the name of the static Typeface field to replace
     * @param fontAssetName            the font file in the assets
     */
    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        Typeface regular;
        try {
            regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        } catch (RuntimeException e) {
            // The font is not in the assets: the platform fonts stay.
            Log.w(TAG, "font asset not found: " + fontAssetName);
            return;
        }
        replaceFont(staticTypefaceFieldName, regular);
    }

    private static void replaceFont(String staticTypefaceFieldName, Typeface newTypeface) {
        try {
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            field.set(null, newTypeface);
        } catch (Exception e) {
            // The runtime does not allow the field to be replaced: the platform fonts stay.
            Log.w(TAG, "can't replace typeface " + staticTypefaceFieldName, e);
        }
    }
}
