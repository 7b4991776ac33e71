package com.synerel.vstrip.widget.pulltozoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ScrollView;

import com.synerel.vstrip.R;
import com.synerel.vstrip.widget.MineIndicator;

/**
 * Scroll view of the mine page. Pulled down while at the top, its head image (the view with id
 * iv_zoom inside it) grows with half the finger's travel, up to twice its height, and springs
 * back on release. Of the two tab indicators, the head one scrolls with the content and the top
 * one, which sits over the top of this view, is shown only once the head one has scrolled up to
 * it.
 */
public class MineScrollViewAlpha extends ScrollView {

    private static final int RESET_DURATION = 200;

    private MineIndicator mTopIndicator;
    private MineIndicator mHeadIndicator;

    private View mZoomView;
    private int mZoomHeight;
    private float mLastY = -1;
    private boolean mZooming;
    private final int[] mHeadLocation = new int[2];
    private final int[] mTopLocation = new int[2];

    public MineScrollViewAlpha(Context context) {
        super(context);
    }

    public MineScrollViewAlpha(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps focus away from the views inside, so a list in the content getting focus does not
     * scroll this view to it.
     */
    public void setDescendantFocusability() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setExternalIndicator(MineIndicator topIndicator, MineIndicator headIndicator) {
        mTopIndicator = topIndicator;
        mHeadIndicator = headIndicator;
        mTopIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateTopIndicator();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateTopIndicator();
    }

    private void updateTopIndicator() {
        if (mTopIndicator == null || mHeadIndicator == null) {
            return;
        }
        mHeadIndicator.getLocationInWindow(mHeadLocation);
        mTopIndicator.getLocationInWindow(mTopLocation);
        mTopIndicator.setVisibility(mHeadLocation[1] <= mTopLocation[1] ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getScrollY() == 0
                && ev.getY() - mLastY > 0 && findZoomView() != null) {
            // A downward drag at the top belongs to the zoom, not to a child.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLastY == -1) {
                    mLastY = ev.getY();
                }
                float deltaY = ev.getY() - mLastY;
                if (getScrollY() == 0 && (mZooming || deltaY > 0) && findZoomView() != null) {
                    if (!mZooming) {
                        mZooming = true;
                        mZoomHeight = mZoomView.getHeight();
                        mLastY = ev.getY();
                        deltaY = 0;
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
        return super.onTouchEvent(ev);
    }

    private View findZoomView() {
        if (mZoomView == null) {
            mZoomView = findViewById(R.id.iv_zoom);
        }
        return mZoomView;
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
        animator.start();
    }
}
