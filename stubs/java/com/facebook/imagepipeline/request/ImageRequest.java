// Stand-in for Fresco's com.facebook.imagepipeline.request.ImageRequest (image library).
package com.facebook.imagepipeline.request;

import android.net.Uri;

/**
 * An image to load. Built with {@link ImageRequestBuilder}.
 */
public class ImageRequest {

    /**
     * The lowest level the request may go to for the image.
     */
    public enum RequestLevel {
        FULL_FETCH,
        ENCODED_MEMORY_CACHE
    }

    private final Uri mSourceUri;
    private final boolean mProgressiveRenderingEnabled;
    private final RequestLevel mLowestPermittedRequestLevel;

    protected ImageRequest(ImageRequestBuilder builder) {
        mSourceUri = builder.getSourceUri();
        mProgressiveRenderingEnabled = builder.isProgressiveRenderingEnabled();
        mLowestPermittedRequestLevel = builder.getLowestPermittedRequestLevel();
    }

    public Uri getSourceUri() {
        return mSourceUri;
    }

    public RequestLevel getLowestPermittedRequestLevel() {
        return mLowestPermittedRequestLevel;
    }
}
