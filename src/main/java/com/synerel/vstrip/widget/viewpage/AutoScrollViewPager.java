package com.synerel.vstrip.widget.viewpage;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * ViewPager that turns to the next page by itself at a fixed interval, from the last page back to
 * the first. A touch pauses the turning until the finger is lifted; it also pauses while the
 * pager is off the window. The page-turn animation of an automatic turn lasts the scroll factor
 * times the normal length. With fit-child-height, a height that is not fixed by the parent is
 * taken from the tallest page.
 */
public class AutoScrollViewPager extends ViewPager {

    private static final Interpolator INTERPOLATOR = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    private int mInterval;
    private boolean mAutoScroll;
    private boolean mStoppedByTouch;
    private boolean mShouldFitChildHeight;
    private double mScrollFactor = 1.0;
    private DurationScroller mScroller;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            if (!mAutoScroll) {
                return;
            }
            scrollOnce();
            postDelayed(this, mInterval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
        setViewPagerScroller();
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setViewPagerScroller();
    }

    /**
     * Puts in a scroller whose duration can be stretched. If the pager's field cannot be reached
     * the normal scroller stays and the factor has no effect.
     */
    private void setViewPagerScroller() {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            mScroller = new DurationScroller(getContext());
            field.set(this, mScroller);
        } catch (Exception e) {
            mScroller = null;
        }
    }

    public void setShouldFitChildHeight(boolean shouldFitChildHeight) {
        mShouldFitChildHeight = shouldFitChildHeight;
        requestLayout();
    }

    /**
     * Length factor of the page-turn animation of an automatic turn.
     */
    public void setScrollFactgor(double scrollFactor) {
        mScrollFactor = scrollFactor;
    }

    /**
     * Starts turning pages, one every intervalInMillis, the first after one interval.
     */
    public void startAutoScroll(int intervalInMillis) {
        mInterval = intervalInMillis;
        mAutoScroll = true;
        mStoppedByTouch = false;
        removeCallbacks(mScrollTask);
        postDelayed(mScrollTask, mInterval);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
            next = 0;
        }
        if (mScroller != null) {
            mScroller.setFactor(mScrollFactor);
        }
        setCurrentItem(next, true);
        if (mScroller != null) {
            mScroller.setFactor(1.0);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            if (mAutoScroll) {
                mStoppedByTouch = true;
                removeCallbacks(mScrollTask);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mStoppedByTouch) {
                mStoppedByTouch = false;
                removeCallbacks(mScrollTask);
                postDelayed(mScrollTask, mInterval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoScroll) {
            removeCallbacks(mScrollTask);
            postDelayed(mScrollTask, mInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mShouldFitChildHeight && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Scroller whose scroll durations are multiplied by a factor.
     */
    private static class DurationScroller extends Scroller {
        private double mFactor = 1.0;

        DurationScroller(Context context) {
            super(context, INTERPOLATOR);
        }

        void setFactor(double factor) {
            mFactor = factor;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, (int) (duration * mFactor));
        }
    }
}
