package com.synerel.vstrip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose height follows its width at a fixed width-to-height ratio. Zero or negative
 * keeps the normal measured size.
 */
public class AutoScaleImageView extends ImageView {

    private float scaleRatio = 0;

    public AutoScaleImageView(Context context) {
        super(context);
    }

    public AutoScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (scaleRatio <= 0) {
            return;
        }
        int width = getMeasuredWidth();
        // Width 720 with ratio 1.5 gives height 480.
        setMeasuredDimension(width, (int) (width / scaleRatio));
    }

    /**
     * Width divided by height; applies from the next layout pass.
     */
    public void setScaleRatio(float scaleRatio) {
        this.scaleRatio = scaleRatio;
        requestLayout();
    }
}
