/*
 * Draws one dot per adapter page of an attached ViewPager, with a filled dot over the current
 * page, and acts as that pager's page-change listener. Page callbacks update mCurrentPage and
 * mPageOffset and call invalidate, and onDraw reads both to place the filled dot. Dots sit three
 * radii apart centre to centre, and onMeasure asks for exactly that row plus padding. Until
 * setViewPager is called, or while the pager has no adapter, the count is 0 and nothing is drawn.
 */
package com.jalsalia.vswlx.base.widget.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.jalsalia.vswlx.R;

/**
 * A row of dots under a ViewPager, one per page, with the current page's dot filled. With snap
 * the filled dot jumps from page to page; without it, it follows the swipe. Colours and sizes come
 * from the CirclePageIndicator attributes.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Unselected dots, filled; half-transparent white unless pageColor is set.
     */
    private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Outline around each unselected dot, drawn only when its width is above 0, which is not the
     * case by default.
     */
    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Current page's dot, drawn last so it covers the unselected dot beneath it.
     */
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mRadius;
    private boolean mCentered = true;
    private boolean mSnap = false;

    private ViewPager mViewPager;
    private int mCurrentPage;
    /**
     * Fraction, from 0 to 1, of the swipe from mCurrentPage toward the next page; used only
     * without snap.
     */
    private float mPageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Default radius of 3dp, replaced by the radius attribute when one is given.
        mRadius = 3 * density;
        mPaintPage.setStyle(Paint.Style.FILL);
        mPaintPage.setColor(0x80FFFFFF);
        mPaintStroke.setStyle(Paint.Style.STROKE);
        mPaintStroke.setStrokeWidth(0);
        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(0xFFFFFFFF);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CirclePageIndicator);
            mCentered = a.getBoolean(R.styleable.CirclePageIndicator_centered, true);
            mPaintPage.setColor(a.getColor(R.styleable.CirclePageIndicator_pageColor, mPaintPage.getColor()));
            mPaintStroke.setColor(a.getColor(R.styleable.CirclePageIndicator_strokeColor, 0));
            mPaintStroke.setStrokeWidth(a.getDimension(R.styleable.CirclePageIndicator_strokeWidth, 0));
            mPaintFill.setColor(a.getColor(R.styleable.CirclePageIndicator_fillColor, mPaintFill.getColor()));
            mRadius = a.getDimension(R.styleable.CirclePageIndicator_radius, mRadius);
            mSnap = a.getBoolean(R.styleable.CirclePageIndicator_snap, false);
            a.recycle();
        }
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        // Makes this view the pager's page-change listener and reads its current item, so the
        // filled dot starts in place.
        mViewPager.setOnPageChangeListener(this);
        mCurrentPage = mViewPager.getCurrentItem();
        invalidate();
    }

    public void setSnap(boolean snap) {
        mSnap = snap;
        invalidate();
    }

    private int getPageCount() {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return 0;
        }
        return mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        // Row width is count diameters plus count-1 one-radius gaps, plus 1 for rounding: with
        // radius 6 and 3 pages, 36 + 12 + 1 = 49px before padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * mRadius + (count - 1) * mRadius + 1);
        int height = (int) (2 * mRadius + getPaddingTop() + getPaddingBottom() + 1);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // Centre-to-centre distance: one diameter plus a one-radius gap.
        float spacing = mRadius * 3;
        float left = getPaddingLeft() + mRadius;
        // Without centring the row starts at the left padding.
        if (mCentered) {
            // The row spans count*spacing - radius, so centring shifts it by half the free width:
            // 3 dots of radius 6 in 100px with no padding span 48, giving a shift of 26.
            left += (getWidth() - getPaddingLeft() - getPaddingRight() - (count * spacing - mRadius)) / 2f;
        }
        float cy = getPaddingTop() + mRadius;
        for (int i = 0; i < count; i++) {
            float cx = left + i * spacing;
            canvas.drawCircle(cx, cy, mRadius, mPaintPage);
            if (mPaintStroke.getStrokeWidth() > 0) {
                canvas.drawCircle(cx, cy, mRadius, mPaintStroke);
            }
        }
        // With snap the dot sits on its page's own slot; otherwise the offset moves it between
        // slots, so page 1 at offset 0.5 draws at 1.5 spacings.
        float position = mSnap ? mCurrentPage : mCurrentPage + mPageOffset;
        canvas.drawCircle(left + position * spacing, cy, mRadius, mPaintFill);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // With snap, swipe progress is ignored and the dot moves only in onPageSelected.
        if (!mSnap) {
            mCurrentPage = position;
            mPageOffset = positionOffset;
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        // Clearing the offset puts the dot exactly on the selected page until the next scroll
        // callback.
        mPageOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
