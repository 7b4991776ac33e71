/*
 * Draws a row of dots, sized from the display density, one per page of the pager's adapter, and
 * then one filled dot at the current position. setViewPager makes the indicator the pager's page
 * change listener. The three callbacks update mCurrentPage, mPageOffset, mSnapPage and
 * mScrollState and then invalidate; onDraw turns those fields into dot positions. Measuring uses
 * the same spacing formula as drawing, so a wrap_content indicator is just wide enough for the
 * row. No dots appear until setViewPager has run, because the page count comes from the pager's
 * adapter.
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
 * Row of dots, one per page of a ViewPager, centred horizontally; the filled dot marks the
 * current page. Without snap the filled dot slides along with the pager as it scrolls; with snap
 * it jumps once a page is selected. The indicator takes the pager's page change listener and
 * passes every event on to the listener given to setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Inside of every dot, half-transparent white.
     */
    private final Paint mPaintPageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Outline around every dot; it is drawn only while its width is above zero.
     */
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The one current-page dot, drawn last over the row.
     */
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;
    private float mExtraOffset;
    private ViewPager mViewPager;
    /**
     * Receives every pager callback after the indicator has used it.
     */
    private ViewPager.OnPageChangeListener mListener;
    /**
     * Page the pager reports during a scroll; onDraw adds mPageOffset to it when snap is off.
     */
    private int mCurrentPage;
    /**
     * Last selected page, drawn when snap is on.
     */
    private int mSnapPage;
    private float mPageOffset;
    /**
     * Last reported scroll state, read by onPageSelected.
     */
    private int mScrollState;
    private boolean mSnap;

    public CirclePageIndicator(Context context) {
        super(context);
        init(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // 3 dp; at density 2 the radius is 6 px and the default spacing between centres is 18 px.
        mRadius = 3 * density;
        mPaintPageFill.setStyle(Paint.Style.FILL);
        mPaintPageFill.setColor(0x80FFFFFF);
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setColor(0x40000000);
        // Because this width is above zero, onDraw shrinks the fill by half of it and draws the
        // outline.
        mPaintStroke.setStrokeWidth(0.5f * density);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(0xFFFFFFFF);
    }

    /**
     * With snap the current dot moves only when a page is selected, not while scrolling.
     */
    public void setSnap(boolean snap) {
        mSnap = snap;
        invalidate();
    }

    /**
     * Adds this many pixels to the distance between the centres of two dots (three radii).
     */
    public void setExtraOffset(float extraOffset) {
        mExtraOffset = extraOffset;
        requestLayout();
        invalidate();
    }

    /**
     * Binds to the pager (again, after the pager got a new adapter) and starts from its current
     * page.
     */
    public void setViewPager(ViewPager view) {
        // Clears the listener on a different pager bound before, so it stops calling this view;
        // setOnPageChangeListener replaces any listener the new pager had.
        if (mViewPager != null && mViewPager != view) {
            mViewPager.setOnPageChangeListener(null);
        }
        mViewPager = view;
        mViewPager.setOnPageChangeListener(this);
        mCurrentPage = view.getCurrentItem();
        mSnapPage = mCurrentPage;
        mPageOffset = 0;
        // The measured width depends on the page count, so a new pager needs a new layout as well
        // as a redraw.
        requestLayout();
        invalidate();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    private int getPageCount() {
        if (mViewPager == null) {
            return 0;
        }
        PagerAdapter adapter = mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    private float getDistance() {
        return mRadius * 3 + mExtraOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Keeps the current page inside the range when the adapter has shrunk.
        if (mCurrentPage >= count) {
            mCurrentPage = count - 1;
        }
        float distance = getDistance();
        // Width from the left edge of the first dot to the right edge of the last: four dots of
        // radius 6 at spacing 18 give 3 * 18 + 12 = 66 px.
        float dotsWidth = (count - 1) * distance + 2 * mRadius;
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        // The row is centred in the padded width, and the radius is then added because startX is
        // the centre of the first dot, not its edge.
        float startX = getPaddingLeft() + (available - dotsWidth) / 2f + mRadius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        float pageFillRadius = mRadius;
        if (mPaintStroke.getStrokeWidth() > 0) {
            // The fill ends at the inner edge of the outline, which is centred on the full radius.
            pageFillRadius -= mPaintStroke.getStrokeWidth() / 2f;
        }
        for (int i = 0; i < count; i++) {
            float cx = startX + i * distance;
            if (mPaintPageFill.getAlpha() > 0) {
                canvas.drawCircle(cx, cy, pageFillRadius, mPaintPageFill);
            }
            // The outline is drawn only when the fill was shrunk, that is, when the stroke has
            // width.
            if (pageFillRadius != mRadius) {
                canvas.drawCircle(cx, cy, mRadius, mPaintStroke);
            }
        }

        // Without snap the dot sits at a fractional index: page 1 with offset 0.25 puts it a
        // quarter of the way from the second dot to the third.
        float current = mSnap ? mSnapPage : mCurrentPage + mPageOffset;
        canvas.drawCircle(startX + current * distance, cy, mRadius, mPaintFill);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
    }

    private int measureWidth(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            return specSize;
        }
        int count = getPageCount();
        // Math.max keeps zero pages from giving a negative span, and the added 1 covers the cast's
        // truncation: 4 pages, radius 6, spacing 18 and no padding give 54 + 12 + 1 = 67.
        int result = (int) (getPaddingLeft() + getPaddingRight()
                + Math.max(0, count - 1) * getDistance() + 2 * mRadius + 1);
        if (specMode == MeasureSpec.AT_MOST) {
            // AT_MOST caps the result at the space the parent offers.
            result = Math.min(result, specSize);
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            return specSize;
        }
        // One dot diameter plus vertical padding, plus 1 for the truncating cast.
        int result = (int) (2 * mRadius + getPaddingTop() + getPaddingBottom() + 1);
        if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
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
        // position is the page at the left of the visible area, so a backward drag from page 2
        // reports 1 with an offset falling from 1 toward 0.
        mCurrentPage = position;
        mPageOffset = positionOffset;
        invalidate();
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Without snap, a selection that arrives mid-scroll is left to the onPageScrolled calls
        // that keep moving the dot; a selection that arrives while idle is applied at once.
        if (mSnap || mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            mCurrentPage = position;
            mSnapPage = position;
            invalidate();
        }
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }
}
