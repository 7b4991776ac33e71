/*
 * Draws one filled rectangle whose width is the padded width divided by getPageCount and whose
 * left edge follows mCurrentPage plus mPositionOffset. Pager callbacks update those two fields.
 * While fading is on, the callbacks also set the paint alpha, which mFadeRunnable lowers in steps
 * posted to the view. Subclasses use getPageCount and moveTo to drive the line without a pager.
 * Fading starts on; setFades(false) cancels a pending fade and restores full opacity.
 */
package com.synerel.vstrip.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Underline under the current page of a ViewPager: the view is split into one equal part per
 * page and the line fills the current part, sliding along as the pager scrolls. With fades the
 * line fades out 300 ms after the pager comes to rest and reappears when it moves. The indicator
 * takes the pager's page change listener and passes every event on to the listener given to
 * setOnPageChangeListener.
 */
public class UnderlinePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Wait before fading, total fade time and time between fade steps, all in milliseconds.
     */
    private static final int FADE_DELAY = 300;
    private static final int FADE_LENGTH = 400;
    private static final int FADE_FRAME_MS = 30;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mFades = true;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mListener;
    private int mScrollState;
    private int mCurrentPage;
    private float mPositionOffset;

    private final Runnable mFadeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mFades) {
                return;
            }
            // With integer division, 400 / 30 is 13, so each step removes 255 / 13 = 19; reaching
            // 0 from full alpha takes 14 steps, about 420 ms.
            int fadeBy = 0xFF / (FADE_LENGTH / FADE_FRAME_MS);
            int alpha = Math.max(mPaint.getAlpha() - fadeBy, 0);
            mPaint.setAlpha(alpha);
            invalidate();
            // Once alpha reaches 0 the runnable stops posting itself, so nothing runs until the
            // next fade is scheduled.
            if (alpha > 0) {
                postDelayed(this, FADE_FRAME_MS);
            }
        }
    };

    public UnderlinePageIndicator(Context context) {
        super(context);
        mPaint.setColor(0xFFF10180);
    }

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFF10180);
    }

    public void setFades(boolean fades) {
        if (fades != mFades) {
            mFades = fades;
            // A pending fade is cancelled before the new mode applies; turning fades on starts a
            // fresh delay.
            removeCallbacks(mFadeRunnable);
            if (fades) {
                postDelayed(mFadeRunnable, FADE_DELAY);
            } else {
                mPaint.setAlpha(0xFF);
                invalidate();
            }
        }
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null && mViewPager != viewPager) {
            mViewPager.setOnPageChangeListener(null);
        }
        mViewPager = viewPager;
        mViewPager.setOnPageChangeListener(this);
        mCurrentPage = viewPager.getCurrentItem();
        // Unlike the dots, the line's measured size does not depend on the page count, so only a
        // redraw is needed.
        mPositionOffset = 0;
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    /**
     * Number of parts the width is split into: the pager's page count.
     */
    protected int getPageCount() {
        // Without a pager or adapter the count is 0 and onDraw draws nothing.
        if (mViewPager == null) {
            return 0;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * Moves the line to position without scrolling.
     */
    protected void moveTo(int position) {
        // Does not touch the alpha or any pending fade.
        mCurrentPage = position;
        mPositionOffset = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        int paddingLeft = getPaddingLeft();
        // The float count avoids integer division: 400 px with 4 pages gives 100 px parts, and
        // page 1 at offset 0.5 draws from 150 to 250.
        float pageWidth = (getWidth() - paddingLeft - getPaddingRight()) / (1f * count);
        float left = paddingLeft + pageWidth * (mCurrentPage + mPositionOffset);
        canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), mPaint);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mCurrentPage = position;
        mPositionOffset = positionOffset;
        if (mFades) {
            removeCallbacks(mFadeRunnable);
            // Any pixel offset means the pages are moving, so the line is shown fully with no fade
            // queued.
            if (positionOffsetPixels > 0) {
                mPaint.setAlpha(0xFF);
            } else if (mScrollState != ViewPager.SCROLL_STATE_DRAGGING) {
                postDelayed(mFadeRunnable, FADE_DELAY);
            }
        }
        invalidate();
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // During a scroll, onPageScrolled already moves the line; only a selection made while idle
        // moves it here and restarts the fade delay at full opacity.
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            mCurrentPage = position;
            mPositionOffset = 0;
            invalidate();
            if (mFades) {
                removeCallbacks(mFadeRunnable);
                mPaint.setAlpha(0xFF);
                postDelayed(mFadeRunnable, FADE_DELAY);
            }
        }
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }
}
