package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

/**
 * An ImageView that slowly zooms in and out while its animation runs, with an optional grey
 * backdrop behind images that do not fill it.
 */
public class AutoAnmiationScaleImageView extends ImageView {

    private static final int BACKGROUND_COLOR = 0xFFECECEC;

    public AutoAnmiationScaleImageView(Context context) {
        super(context);
    }

    public AutoAnmiationScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHaveBackGround(boolean haveBackGround) {
        if (haveBackGround) {
            setBackgroundColor(BACKGROUND_COLOR);
        } else {
            setBackgroundDrawable(null);
        }
    }

    /**
     * true starts the zoom from the beginning, false stops it.
     */
    public void reStartAnima(boolean start) {
        clearAnimation();
        if (start) {
            ScaleAnimation animation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(8000);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatCount(Animation.INFINITE);
            animation.setRepeatMode(Animation.REVERSE);
            startAnimation(animation);
        }
    }
}
