/*
 * Holds shared Universal Image Loader settings as static fields that callers pass to the loader's
 * display calls. The option sets differ in their placeholder drawable, whether a placeholder shows
 * while loading, bitmap config, round display and caching. The listener fades an image in the
 * first time a given URI completes into an ImageView.
 */
package com.jalsalia.vswlx.base.manager;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.jalsalia.vswlx.R;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Universal Image Loader options of the module's images.
 */
public class TravelImageLoadOption {

    /** Product images: placeholder while loading and on failure, cached. */
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_img_holder)
            .showImageForEmptyUri(R.drawable.default_img_holder)
            .showImageOnFail(R.drawable.default_img_holder)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /** Like options, with the view left as it is while loading. */
    public static DisplayImageOptions noImageOnLoadingoptions = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.default_img_holder)
            .showImageOnFail(R.drawable.default_img_holder)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /** List rows: like options, decoded in RGB_565 to save memory. */
    public static DisplayImageOptions listOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.default_img_holder)
            .showImageForEmptyUri(R.drawable.default_img_holder)
            .showImageOnFail(R.drawable.default_img_holder)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /** User heads: round, cached. */
    public static DisplayImageOptions headRoundOption = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.icon_login_head)
            .showImageForEmptyUri(R.drawable.icon_login_head)
            .showImageOnFail(R.drawable.icon_login_head)
            .displayer(new RoundedBitmapDisplayer(1000))
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /** User heads that were just changed: round, never cached. */
    public static DisplayImageOptions optionForHeadWithNoCache = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.icon_login_head)
            .showImageOnFail(R.drawable.icon_login_head)
            .displayer(new RoundedBitmapDisplayer(1000))
            .cacheInMemory(false)
            .cacheOnDisk(false)
            .build();

    /** Fades an image in the first time its URI is shown. */
    public static ImageLoadingListener defaultImageLoadingListener = new SimpleImageLoadingListener() {

        // URIs that have already faded in. Entries are only added, never removed, so the set keeps
        // one entry per distinct URI for as long as the class is loaded. A later load of the same
        // URI, such as a recycled list row served from cache, appears without the fade. The
        // synchronized wrapper keeps concurrent add calls from corrupting the set.
        private final Set<String> displayedImages = Collections.synchronizedSet(new HashSet<String>());

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            // add runs last and returns false for a URI already present, so only the first
            // completion animates. A null bitmap, or a view that is not an ImageView, skips the
            // fade without recording the URI.
            if (loadedImage != null && view instanceof ImageView && displayedImages.add(imageUri)) {
                FadeInBitmapDisplayer.animate(view, 500);
            }
        }
    };
}
