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

    protected ImageRequest(ImageRequestBuilder builder) {
        mSourceUri = builder.getSourceUri();
    }

    public Uri getSourceUri() {
        return mSourceUri;
    }
}
