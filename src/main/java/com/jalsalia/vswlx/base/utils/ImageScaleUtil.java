package com.jalsalia.vswlx.base.utils;

/**
 * Height-to-width ratios of the module's list and banner images.
 */
public class ImageScaleUtil {

    /**
     * A height-to-width ratio: 0.5f makes an image half as high as it is wide.
     */
    public static class ScaleOption {
        public final float scale;

        public ScaleOption(float scale) {
            this.scale = scale;
        }
    }

    /** Product list rows. */
    public static final ScaleOption productListScaleOption = new ScaleOption(0.5f);

    /** The home page's top banner. */
    public static final ScaleOption homepageTopAdImageScaleOption = new ScaleOption(0.5f);

    /** Hot destinations (热门目的地). */
    public static final ScaleOption rmmddScaleOption = new ScaleOption(0.5f);

    /** Boutique picks (精品爆款). */
    public static final ScaleOption jpbkScaleOption = new ScaleOption(0.6f);

    /** The highlighted image of the boutique picks. */
    public static final ScaleOption jpbkHigtLightImgScaleOption = new ScaleOption(1.0f);

    /** Hot-selling products (热门商品). */
    public static final ScaleOption rmspScaleOption = new ScaleOption(0.5f);
}
