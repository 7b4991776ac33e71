/*
 * Draws the ImageView's usual content inside a circular clip, then strokes an optional ring over
 * its edge. Ring width and color are read from XML only by the two-argument constructor.
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.jalsalia.vswlx.R;

/**
 * An ImageView cut to a circle, with an optional ring around it (CircularImage attributes
 * border_width and border_color).
 */
public class CircleImageView extends ImageView {

    private final Path mClipPath = new Path();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mBorderWidth = 0;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircularImage);
        mBorderWidth = a.getDimensionPixelSize(R.styleable.CircularImage_border_width, 0);
        mBorderPaint.setColor(a.getColor(R.styleable.CircularImage_border_color, 0xFFFFFFFF));
        a.recycle();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The circle fits the shorter side: a 200 by 120 view gets radius 60, centered at (100,
        // 60).
        float radius = Math.min(cx, cy);
        mClipPath.reset();
        mClipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (mBorderWidth > 0) {
            // A stroke straddles its path, so the radius shrinks by half the width to keep the
            // ring inside the view. Width 4 at radius 60 draws at 58 and covers 56 to 60.
            canvas.drawCircle(cx, cy, radius - mBorderWidth / 2f, mBorderPaint);
        }
    }
}
