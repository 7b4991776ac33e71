/*
 * Shared Universal Image Loader display options. Each preset shows one placeholder drawable for an
 * empty URI, a failed load and while loading, and the presets differ in which caches keep the
 * result. getOption returns the default preset, which caches both in memory and on disk.
 */
package com.synerel.vstrip.base;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.synerel.vstrip.R;

public class ImageLoaderOption {

    /**
     * Public and non-final, so any caller can replace the preset that getOption hands out.
     */
    public static DisplayImageOptions defaultOption = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.img_background_1)
            .showImageOnFail(R.drawable.img_background_1)
            .showImageOnLoading(R.drawable.img_background_1)
            .cacheInMemory(true)
            .cacheOnDisc(true).build();

    /**
     * As defaultOption, but kept on disk only: for large backgrounds.
     */
    public static DisplayImageOptions noMemoryCacheOption = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.img_background_1)
            .showImageOnFail(R.drawable.img_background_1)
            .showImageOnLoading(R.drawable.img_background_1)
            .cacheInMemory(false)
            .cacheOnDisc(true).build();

    /**
     * A user's head picture, fetched anew each time, with the default head in its place until then.
     */
    public static DisplayImageOptions optionForHeadWithNoCache = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.default_head_man)
            .showImageOnFail(R.drawable.default_head_man)
            .showImageOnLoading(R.drawable.default_head_man)
            .cacheInMemory(false)
            .cacheOnDisc(false).build();

    public static DisplayImageOptions getOption() {
        return defaultOption;
    }
}
