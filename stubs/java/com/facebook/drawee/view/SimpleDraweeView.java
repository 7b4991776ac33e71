// Stand-in for Fresco's com.facebook.drawee.view.SimpleDraweeView (image library; loading goes through Universal Image Loader).
package com.facebook.drawee.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * A DraweeView that can be given a URI directly. Usable from XML.
 */
public class SimpleDraweeView extends DraweeView {

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the image at the URI ("res:///<id>" for a drawable resource).
     */
    @Override
    public void setImageURI(Uri uri) {
        setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(uri).build())
                .setOldController(getController())
                .build());
    }
}
