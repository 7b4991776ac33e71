// Stand-in for Fresco's com.facebook.drawee.controller.ControllerListener (image library).
package com.facebook.drawee.controller;

import android.graphics.drawable.Animatable;

/**
 * Told when a controller has set its final image.
 */
public interface ControllerListener<INFO> {

    void onFinalImageSet(String id, INFO imageInfo, Animatable animatable);
}
