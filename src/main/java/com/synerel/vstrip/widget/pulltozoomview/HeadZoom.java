package com.synerel.vstrip.widget.pulltozoomview;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

/**
 * The pull-to-zoom gesture of the mine views: a downward drag while the head is fully shown makes
 * the zoom view grow with half the finger's travel, up to twice its height, and it springs back on
 * release. Also places the two tab indicators: the top one shows once the head one has scrolled up
 * to it.
 */
final class HeadZoom {

    private static final int RESET_DURATION = 200;

    private View mZoomView;
    private int mZoomHeight;
    private float mLastY = -1;
    private boolean mZooming;
    private ValueAnimator mResetAnimator;
    private final int[] mHeadLocation = new int[2];
    private final int[] mTopLocation = new int[2];

    /**
     * For onInterceptTouchEvent: remembers where a touch starts and claims a downward drag while
     * at the top, so it zooms instead of going to a child.
     */
    boolean intercepts(MotionEvent ev, View zoomView, boolean atTop) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && atTop && ev.getY() - mLastY > 0
                && zoomView != null;
    }

    /**
     * For onTouchEvent: true when the zoom took the event, so the view must not scroll with it.
     */
    boolean onTouchEvent(MotionEvent ev, View zoomView, boolean atTop) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getY();
                }
                float deltaY = ev.getY() - mLastY;
                if (atTop && (mZooming || deltaY > 0) && zoomView != null) {
                    if (!mZooming) {
                        mZooming = true;
                        int offset = 0;
                        if (mResetAnimator != null && mResetAnimator.isRunning()) {
                            mResetAnimator.cancel();
                            offset = mZoomView.getLayoutParams().height - mZoomHeight;
                        } else {
                            mZoomHeight = zoomView.getHeight();
                        }
                        mZoomView = zoomView;
                        mLastY = ev.getY() - offset * 2;
                        deltaY = offset * 2;
                    }
                    int height = mZoomHeight + (int) (deltaY / 2);
                    if (height <= mZoomHeight) {
                        setZoomHeight(mZoomHeight);
                        mZooming = false;
                        mLastY = ev.getY();
                    } else {
                        setZoomHeight(Math.min(height, mZoomHeight * 2));
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (mZooming) {
                    mZooming = false;
                    resetZoom();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Shows the top indicator once the head indicator has reached it, hides it below that.
     */
    void placeTopIndicator(View topIndicator, View headIndicator) {
        headIndicator.getLocationInWindow(mHeadLocation);
        topIndicator.getLocationInWindow(mTopLocation);
        topIndicator.setVisibility(mHeadLocation[1] <= mTopLocation[1] ? View.VISIBLE : View.INVISIBLE);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams lp = mZoomView.getLayoutParams();
        lp.height = height;
        mZoomView.setLayoutParams(lp);
    }

    private void resetZoom() {
        ValueAnimator animator = ValueAnimator.ofInt(mZoomView.getHeight(), mZoomHeight);
        animator.setDuration(RESET_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoomHeight((Integer) animation.getAnimatedValue());
            }
        });
        mResetAnimator = animator;
        animator.start();
    }
}
