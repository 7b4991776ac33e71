// Stand-in for Fresco's com.facebook.drawee.view.DraweeView (image library).
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.drawee.interfaces.DraweeController;

/**
 * An ImageView that shows the image of its controller, center-cropped. With an aspect ratio set, a
 * wrap_content (or 0) height follows the width, or else a wrap_content (or 0) width follows the height.
 */
public class DraweeView extends ImageView {

    private DraweeController mController;
    private float mAspectRatio = 0;

    public DraweeView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public DraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public DraweeController getController() {
        return mController;
    }

    /**
     * Sets the controller and starts showing its image.
     */
    public void setController(DraweeController draweeController) {
        mController = draweeController;
        if (draweeController != null) {
            draweeController.attach(this);
        }
    }

    /**
     * Width divided by height; 0 or less turns it off.
     */
    public void setAspectRatio(float aspectRatio) {
        if (aspectRatio == mAspectRatio) {
            return;
        }
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (mAspectRatio > 0 && layoutParams != null) {
            int widthPadding = getPaddingLeft() + getPaddingRight();
            int heightPadding = getPaddingTop() + getPaddingBottom();
            if (followsOther(layoutParams.height)) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                int desiredHeight = (int) ((width - widthPadding) / mAspectRatio + heightPadding);
                int height = resolveSize(desiredHeight, heightMeasureSpec);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            } else if (followsOther(layoutParams.width)) {
                int height = MeasureSpec.getSize(heightMeasureSpec);
                int desiredWidth = (int) ((height - heightPadding) * mAspectRatio + widthPadding);
                int width = resolveSize(desiredWidth, widthMeasureSpec);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private static boolean followsOther(int layoutDimension) {
        return layoutDimension == 0 || layoutDimension == ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
