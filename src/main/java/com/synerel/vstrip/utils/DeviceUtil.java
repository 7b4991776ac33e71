package com.synerel.vstrip.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and density conversions from the display metrics of the system resources, so it
 * can be used before any context is at hand.
 */
public class DeviceUtil {

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    /**
     * @param dpValue a size in dp
     * @return the size in pixels, rounded
     */
    public static int dip2px(float dpValue) {
        return (int) (dpValue * getDisplayMetrics().density + 0.5f);
    }

    private static DisplayMetrics getDisplayMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
