// Stand-in for Fresco's com.facebook.imagepipeline.request.ImageRequestBuilder (image library).
package com.facebook.imagepipeline.request;

import android.net.Uri;

/**
 * Builds an {@link ImageRequest}.
 */
public class ImageRequestBuilder {

    private final Uri mSourceUri;

    private ImageRequestBuilder(Uri sourceUri) {
        mSourceUri = sourceUri;
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    /**
     * Not kept: images are loaded whole.
     */
    public ImageRequestBuilder setProgressiveRenderingEnabled(boolean enabled) {
        return this;
    }

    /**
     * Not kept: images are loaded from wherever they are.
     */
    public ImageRequestBuilder setLowestPermittedRequestLevel(ImageRequest.RequestLevel requestLevel) {
        return this;
    }

    public Uri getSourceUri() {
        return mSourceUri;
    }

    public ImageRequest build() {
        return new ImageRequest(this);
    }
}
