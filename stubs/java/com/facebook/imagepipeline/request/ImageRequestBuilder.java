// Stand-in for Fresco's com.facebook.imagepipeline.request.ImageRequestBuilder (image library).
package com.facebook.imagepipeline.request;

import android.net.Uri;

/**
 * Builds an {@link ImageRequest}.
 */
public class ImageRequestBuilder {

    private final Uri mSourceUri;
    private boolean mProgressiveRenderingEnabled;
    private ImageRequest.RequestLevel mLowestPermittedRequestLevel = ImageRequest.RequestLevel.FULL_FETCH;

    private ImageRequestBuilder(Uri sourceUri) {
        mSourceUri = sourceUri;
    }

    public static ImageRequestBuilder newBuilderWithSource(Uri uri) {
        return new ImageRequestBuilder(uri);
    }

    public ImageRequestBuilder setProgressiveRenderingEnabled(boolean enabled) {
        mProgressiveRenderingEnabled = enabled;
        return this;
    }

    public ImageRequestBuilder setLowestPermittedRequestLevel(ImageRequest.RequestLevel requestLevel) {
        mLowestPermittedRequestLevel = requestLevel;
        return this;
    }

    public Uri getSourceUri() {
        return mSourceUri;
    }

    public boolean isProgressiveRenderingEnabled() {
        return mProgressiveRenderingEnabled;
    }

    public ImageRequest.RequestLevel getLowestPermittedRequestLevel() {
        return mLowestPermittedRequestLevel;
    }

    public ImageRequest build() {
        return new ImageRequest(this);
    }
}
