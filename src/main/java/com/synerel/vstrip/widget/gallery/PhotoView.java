/*
 * Shows a drawable through an image matrix built from two parts: a base matrix that fits the photo
 * into the padded view, and a supplementary matrix that collects the user's zoom and pan. Touch
 * events go to a scale detector and a gesture detector. Their callbacks post-multiply the
 * supplementary matrix, and each change then runs through applyMatrix, which corrects the
 * translation against the view bounds and hands base times supplementary to the ImageView.
 * resetMatrix clears both parts when the drawable or the frame size changes, so a new photo or a
 * resize starts again at 1x. canScrollHorizontally reads the same display rectangle to tell the
 * parent pager whether it may take a drag.
 */
package com.synerel.vstrip.widget.gallery;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView for the photo gallery. The photo is fitted into the view and centred; two fingers
 * zoom it between 1x and 3x, one finger moves a zoomed photo, and a double tap switches between
 * 1x and 2x. While a zoomed photo can still move sideways, the parent pager does not take the
 * drag.
 */
public class PhotoView extends ImageView {

    /**
     * Bounds on the supplementary scale alone: 1 is the fitted size and 3 is three times it.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    /**
     * Fit of the drawable into the view; only resetMatrix rebuilds it.
     */
    private final Matrix mBaseMatrix = new Matrix();
    /**
     * User zoom and pan, applied after the base matrix; its X scale entry is what getScale
     * returns.
     */
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    /**
     * Shared result of getDisplayRect, so each call overwrites the rectangle an earlier caller
     * received.
     */
    private final RectF mDisplayRect = new RectF();
    private final float[] mValues = new float[9];
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        super(context);
        init(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // The ImageView uses setImageMatrix only when the scale type is MATRIX; under any other
        // type the matrices here would have no effect.
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = getScale();
                float factor = detector.getScaleFactor();
                // Clamps the factor so the new scale lands exactly on a bound: at 2.5 with a
                // factor of 1.5 the result would be 3.75, so the factor becomes 3 / 2.5 = 1.2.
                if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < MIN_SCALE) {
                    factor = MIN_SCALE / scale;
                }
                // Scaling about the focus keeps the point between the fingers in place;
                // applyMatrix then re-centres the photo or pulls its edges in.
                mSuppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // A pinch also produces scroll events, so panning is skipped while it runs and
                // only the scale detector moves the photo.
                if (!mScaleDetector.isInProgress()) {
                    // The distances are the previous position minus the current one, so they are
                    // negated to make the photo follow the finger.
                    mSuppMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any scale below 2x goes to 2x, and 2x or above goes back to 1x; at 2.5 the
                // factor is 1 / 2.5 = 0.4.
                float target = getScale() < MID_SCALE ? MID_SCALE : MIN_SCALE;
                float factor = target / getScale();
                mSuppMatrix.postScale(factor, factor, e.getX(), e.getY());
                applyMatrix();
                return true;
            }
        });
        resetMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor sets an XML src before init has run; init fits it then.
        if (mGestureDetector != null) {
            resetMatrix();
        }
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Only a real change of frame resets the matrices; a layout pass that keeps the same
        // bounds leaves the zoom as it is.
        if (changed && mGestureDetector != null) {
            resetMatrix();
        }
        return changed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        // Both detectors see every event, and returning true keeps the rest of the gesture coming
        // to this view.
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // At 1x the photo fits inside the view, so the pager gets every horizontal drag.
        if (getDrawable() == null || getScale() <= MIN_SCALE) {
            return false;
        }
        RectF rect = getDisplayRect();
        // A negative direction is possible while the photo's left edge lies left of the view; a
        // positive one while its right edge lies past the view width.
        if (direction < 0) {
            return rect.left < 0;
        }
        return rect.right > getWidth();
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        // Only the X entry is read because every scale posted to this matrix uses the same factor
        // on both axes; the base fit is not included.
        return mValues[Matrix.MSCALE_X];
    }

    /**
     * Fits the photo into the view, centred, at 1x.
     */
    private void resetMatrix() {
        mSuppMatrix.reset();
        mBaseMatrix.reset();
        Drawable d = getDrawable();
        // Before layout these widths are zero or less, and the base matrix then stays the
        // identity.
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        if (d != null && viewWidth > 0 && viewHeight > 0
                && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + viewWidth, getPaddingTop() + viewHeight);
            // CENTER keeps the aspect ratio: a 2000x1000 photo in a 1000x1000 area is scaled by
            // 0.5 to 1000x500 and moved down 250 px.
            mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    /**
     * Keeps the photo from leaving a gap at an edge it could cover, centres it along an axis where
     * it is smaller than the view, and shows the result.
     */
    private void applyMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            float dx = 0;
            float dy = 0;
            int width = getWidth();
            int height = getHeight();
            if (rect.width() <= width) {
                // When the photo is narrower than the view it is centred: width 1000, photo 600
                // wide with its left edge at 100 gives dx = 200 - 100 = 100.
                dx = (width - rect.width()) / 2 - rect.left;
            } else if (rect.left > 0) {
                dx = -rect.left;
            } else if (rect.right < width) {
                dx = width - rect.right;
            }
            if (rect.height() <= height) {
                dy = (height - rect.height()) / 2 - rect.top;
            } else if (rect.top > 0) {
                dy = -rect.top;
            } else if (rect.bottom < height) {
                dy = height - rect.bottom;
            }
            // The correction goes into the supplementary matrix, so later gestures start from the
            // corrected position.
            mSuppMatrix.postTranslate(dx, dy);
        }
        // Base first, then supplementary, so the user's scale and pan act in view pixels.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }

    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        // Maps the drawable's intrinsic bounds through base and then supplementary, giving where
        // the photo lies in view pixels.
        Matrix matrix = new Matrix(mBaseMatrix);
        matrix.postConcat(mSuppMatrix);
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(mDisplayRect);
        return mDisplayRect;
    }
}
