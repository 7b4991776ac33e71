package com.synerel.vstrip.base;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.synerel.vstrip.R;

public class ImageLoaderOption {

    /**
     * One shared instance: the same placeholder for an empty URI, a failure and loading, cached in
     * memory and on disk.
     */
    public static DisplayImageOptions defaultOption = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.img_background_1)
            .showImageOnFail(R.drawable.img_background_1)
            .showImageOnLoading(R.drawable.img_background_1)
            .cacheInMemory(true)
            .cacheOnDisc(true).build();

    public static DisplayImageOptions getOption() {
        return defaultOption;
    }
}
