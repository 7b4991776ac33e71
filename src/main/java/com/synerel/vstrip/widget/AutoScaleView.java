/*
 * View whose height follows its width: once scaleRatio is positive, onMeasure keeps the measured
 * width and sets height to width divided by the ratio.
 */
package com.synerel.vstrip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AutoScaleView extends View {

    public float scaleRatio = 0;

    public AutoScaleView(Context context) {
        super(context);
    }

    public AutoScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoScaleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A ratio of zero or less keeps the default measurement and avoids dividing by zero.
        if (scaleRatio <= 0) {
            return;
        }
        int originalWidth = getMeasuredWidth();
        // Truncated toward zero: width 1080 with ratio 1.5 gives 720; ratio 1.7 gives 635.
        int originalHeight = (int) (originalWidth / scaleRatio);
        int measuredWidthMode = MeasureSpec.makeMeasureSpec(originalWidth, MeasureSpec.EXACTLY);
        int measuredHeightMode = MeasureSpec.makeMeasureSpec(originalHeight, MeasureSpec.EXACTLY);
        setMeasuredDimension(measuredWidthMode, measuredHeightMode);

    }

    public void setScaleRatio(float scaleRatio) {
        this.scaleRatio = scaleRatio;
        // requestLayout reruns onMeasure; assigning the public field directly does not.
        requestLayout();
    }
}
