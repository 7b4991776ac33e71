// Stand-in for Fresco's com.facebook.drawee.interfaces.DraweeController (image library).
package com.facebook.drawee.interfaces;

import android.widget.ImageView;

/**
 * Loads an image into the view it is set on (see DraweeView.setController).
 */
public interface DraweeController {

    /**
     * Starts showing this controller's image in the given view.
     */
    void attach(ImageView view);
}
