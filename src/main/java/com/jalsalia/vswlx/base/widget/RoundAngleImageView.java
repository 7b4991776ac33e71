/*
 * Clips the image to a rounded rectangle while drawing, and can size the height from the width.
 * The constructor reads the corner radii and the lower-corner flag from XML. setScaleRatio sets
 * the ratio, and onMeasure and onDraw read these fields on every pass.
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalsalia.vswlx.R;

/**
 * An ImageView with rounded corners (RoundAngleImageView attributes roundWidth, roundHeight and
 * downIsRound for the lower corners) whose height can follow its width by a ratio.
 */
public class RoundAngleImageView extends ImageView {

    private float mRoundWidth = 0;
    private float mRoundHeight = 0;
    private boolean mDownIsRound = true;
    /**
     * 0 means no ratio, so onMeasure defers to ImageView until setScaleRatio gives a positive
     * value.
     */
    private float mScaleRatio = 0;
    private final Path mClipPath = new Path();

    public RoundAngleImageView(Context context) {
        super(context);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
        mRoundWidth = a.getDimension(R.styleable.RoundAngleImageView_roundWidth, 0);
        mRoundHeight = a.getDimension(R.styleable.RoundAngleImageView_roundHeight, 0);
        mDownIsRound = a.getBoolean(R.styleable.RoundAngleImageView_downIsRound, true);
        a.recycle();
    }

    /**
     * Height over width; 0 or less leaves the height to the layout.
     */
    public void setScaleRatio(float scaleRatio) {
        mScaleRatio = scaleRatio;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mScaleRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Example: width 300 and ratio 0.75 give height 225. The height spec is ignored and
            // the product is truncated.
            setMeasuredDimension(width, (int) (width * mScaleRatio));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no positive radius the image is drawn without any clip.
        if (mRoundWidth <= 0 && mRoundHeight <= 0) {
            super.onDraw(canvas);
            return;
        }
        float rx = mRoundWidth;
        float ry = mRoundHeight;
        float lower = mDownIsRound ? 1 : 0;
        // Path.addRoundRect reads x/y pairs for top-left, top-right, bottom-right and bottom-left.
        // The lower factor of 0 zeroes the last two pairs, so the bottom corners stay square.
        float[] radii = { rx, ry, rx, ry, rx * lower, ry * lower, rx * lower, ry * lower };
        mClipPath.reset();
        mClipPath.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radii, Path.Direction.CW);
        // save and restore keep the clip from reaching anything drawn on this canvas after the
        // image.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
