/*
 * Draws a vertical picker from a row of adapter item views kept in a LinearLayout that is never
 * attached, shifted by mScrollingOffset under the current item. The position is the pair
 * mCurrentItem and mScrollingOffset; doScroll changes both, and buildItems rebuilds the row window
 * around mCurrentItem when mItemsChanged is set or the first row moves, passing old views back to
 * the adapter for reuse. Drags call doScroll directly. A fling runs mScroller through
 * mScrollRunnable, one step about each frame, and when the fling ends or the finger lifts, settle
 * runs the same runnable with mSettling set to finish on the nearest item.
 */
package com.synerel.vstrip.widget.wheel.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.synerel.vstrip.widget.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel. It shows a number of items (5 by default) with the current one in the
 * middle, under the foreground drawable, over the background drawable, and with shaded top and
 * bottom unless shadows are off. Drags and flings turn it; when it stops it settles on the nearest
 * item, which becomes the current one. The current item may be set before the adapter; it is then
 * kept within the adapter's range once the adapter is set.
 */
public class WheelView extends View {

    /**
     * Start color of both shadow gradients, which fade to a fully transparent color and are 1.5
     * item heights tall.
     */
    private static final int SHADOW_COLOR = 0xFF111111;
    /**
     * Length in milliseconds of the scroll that settle starts.
     */
    private static final int SETTLE_DURATION = 200;
    /** Pause between two steps of a fling or settle, about one frame. */
    private static final int FRAME_DELAY = 16;

    private WheelViewAdapter mAdapter;
    private int mCurrentItem;
    private int mVisibleItems = 5;
    private boolean mDrawShadows = true;
    private Drawable mWheelBackground;
    private Drawable mWheelForeground;
    private GradientDrawable mTopShadow;
    private GradientDrawable mBottomShadow;

    /** The unattached row of item views that is drawn. */
    private final LinearLayout mItemsLayout;
    /** Adapter position of the first row in mItemsLayout. */
    private int mFirstItem;
    /**
     * When true, the next buildItems rebuilds the rows even if the window has not moved; it starts
     * true so the first build always happens.
     */
    private boolean mItemsChanged = true;
    /**
     * Rows taken out of the layout that showed a real position; each is handed back as convertView
     * to getItem.
     */
    private final List<View> mRecycledItems = new ArrayList<View>();
    /**
     * Rows that showed a position outside the adapter's range; each is handed back as convertView
     * to getEmptyItem.
     */
    private final List<View> mRecycledEmpty = new ArrayList<View>();
    /**
     * Measured height of the first row, or 0 until one is measured, in which case getItemHeight
     * falls back to an even share of the view.
     */
    private int mItemHeight;

    /** Distance in pixels the items are dragged from the rest position of the current one. */
    private int mScrollingOffset;
    private final Scroller mScroller;
    private final GestureDetector mGestureDetector;
    /**
     * Last y read from mScroller; fling and settle both start at y 0, so each step's delta is the
     * new y minus this.
     */
    private int mLastScrollY;
    /**
     * True while mScrollRunnable runs a settle rather than a fling; it decides what happens when
     * the scroller finishes.
     */
    private boolean mSettling;

    /**
     * Registered only on the current adapter; any change or invalidation drops the rows and cached
     * height.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onInvalidated() {
            onDataChanged();
        }
    };

    private final Runnable mScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: if the last y was 30 and the scroller is now at 48, the items move by 18
            // pixels.
            boolean more = mScroller.computeScrollOffset();
            int currY = mScroller.getCurrY();
            int delta = currY - mLastScrollY;
            mLastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // A finished fling leads to settle; a finished settle ends here with the offset
            // cleared.
            if (more && !mScroller.isFinished()) {
                postDelayed(this, FRAME_DELAY);
            } else if (!mSettling) {
                settle();
            } else {
                // Clears any pixel left over from the settle so the current item rests exactly in
                // the middle slot.
                mSettling = false;
                mScrollingOffset = 0;
                invalidate();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemsLayout = new LinearLayout(context);
        mItemsLayout.setOrientation(LinearLayout.VERTICAL);
        mScroller = new Scroller(context);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling or settle, so the finger takes over from the current
                // position.
                removeCallbacks(mScrollRunnable);
                mScroller.forceFinished(true);
                mSettling = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the new one, so it is negated: a finger moving
                // down gives a positive delta and moves the items down.
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The fling starts at 0 with a range of nearly the whole int span, so the scroller
                // sets no limit of its own; doScroll stops it at the first and last item.
                mLastScrollY = 0;
                mScroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                post(mScrollRunnable);
                return true;
            }
        });
    }

    /**
     * The old adapter is unregistered first so its later changes no longer reset this wheel.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        onDataChanged();
    }

    /**
     * Recycled views are dropped because they were built by the old data. With no items the
     * current index is kept as it is, so one set before the adapter is clamped here later; for
     * example 7 becomes 4 with five items.
     */
    private void onDataChanged() {
        mRecycledItems.clear();
        mRecycledEmpty.clear();
        mItemsLayout.removeAllViews();
        int count = getItemsCount();
        if (count > 0) {
            mCurrentItem = Math.max(0, Math.min(mCurrentItem, count - 1));
        }
        mScrollingOffset = 0;
        mItemHeight = 0;
        mItemsChanged = true;
        requestLayout();
        invalidate();
    }

    private int getItemsCount() {
        return mAdapter != null ? mAdapter.getItemsCount() : 0;
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
        invalidate();
    }

    /**
     * Makes index the current item at once. With items present it is kept within their range.
     */
    public void setCurrentItem(int index) {
        // Without items the index is stored unchanged.
        int count = getItemsCount();
        if (count > 0) {
            index = Math.max(0, Math.min(index, count - 1));
        }
        // The update also runs when only the offset is non-zero, so setting the same item snaps a
        // partly turned wheel back into place.
        if (index != mCurrentItem || mScrollingOffset != 0) {
            mCurrentItem = index;
            mScrollingOffset = 0;
            mItemsChanged = true;
            invalidate();
        }
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setDrawShadows(boolean drawShadows) {
        mDrawShadows = drawShadows;
        invalidate();
    }

    public void setWheelBackground(int resource) {
        mWheelBackground = getResources().getDrawable(resource);
        invalidate();
    }

    public void setWheelForeground(int resource) {
        mWheelForeground = getResources().getDrawable(resource);
        invalidate();
    }

    /**
     * Fills mItemsLayout with the rows from half the visible count (plus one) above the current
     * item to the same distance below it.
     */
    private void buildItems(int width) {
        // One extra row on each side keeps partly scrolled rows present; with 5 visible, half is 3
        // and the window runs from current minus 3 to current plus 3, seven rows.
        int half = mVisibleItems / 2 + 1;
        int first = mCurrentItem - half;
        // Nothing to rebuild when the window start and data are unchanged and rows exist.
        if (!mItemsChanged && first == mFirstItem && mItemsLayout.getChildCount() > 0) {
            return;
        }
        // Each old row is sorted by whether its position under the old mFirstItem lies within the
        // adapter's range, so it is reused for the same kind of row.
        for (int i = mItemsLayout.getChildCount() - 1; i >= 0; i--) {
            int position = mFirstItem + i;
            View view = mItemsLayout.getChildAt(i);
            if (position >= 0 && position < getItemsCount()) {
                mRecycledItems.add(view);
            } else {
                mRecycledEmpty.add(view);
            }
        }
        mItemsLayout.removeAllViews();
        mFirstItem = first;
        if (mAdapter != null) {
            int count = getItemsCount();
            // Positions outside the range get empty rows, so at the ends the current item still
            // lines up with the middle slot; with current 0, positions -3 to -1 are empty.
            for (int position = first; position <= mCurrentItem + half; position++) {
                View view;
                if (position >= 0 && position < count) {
                    View convert = mRecycledItems.isEmpty() ? null : mRecycledItems.remove(0);
                    view = mAdapter.getItem(position, convert, mItemsLayout);
                } else {
                    View convert = mRecycledEmpty.isEmpty() ? null : mRecycledEmpty.remove(0);
                    view = mAdapter.getEmptyItem(convert, mItemsLayout);
                }
                // A null from the adapter adds no row.
                if (view != null) {
                    mItemsLayout.addView(view);
                }
            }
        }
        mItemsChanged = false;
        measureItems(width);
    }

    private void measureItems(int width) {
        // Width 0 means it is not known yet, so rows are measured at their natural width.
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mItemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // The layout is laid out by hand so that draw can render it even though it has no parent.
        mItemsLayout.layout(0, 0, mItemsLayout.getMeasuredWidth(), mItemsLayout.getMeasuredHeight());
        if (mItemsLayout.getChildCount() > 0) {
            // Rows are drawn at an equal spacing of this one height.
            mItemHeight = mItemsLayout.getChildAt(0).getMeasuredHeight();
        }
    }

    private int getItemHeight() {
        if (mItemHeight > 0) {
            return mItemHeight;
        }
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: 300 pixels of content and 5 visible items give 60. Before any size is known it
        // returns 1, so the divisions in doScroll and settle never divide by zero.
        return height > 0 ? height / Math.max(1, mVisibleItems) : 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Only an exact width is passed to the rows; otherwise 0 lets them choose their own width.
        int contentWidth = widthMode == MeasureSpec.EXACTLY
                ? widthSize - getPaddingLeft() - getPaddingRight() : 0;
        // Forces a rebuild on every measure so a new width reaches the rows.
        mItemsChanged = true;
        buildItems(contentWidth);

        int width = widthSize;
        if (widthMode != MeasureSpec.EXACTLY) {
            width = mItemsLayout.getMeasuredWidth() + getPaddingLeft() + getPaddingRight();
            width = Math.max(width, getSuggestedMinimumWidth());
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }
        int height = heightSize;
        if (heightMode != MeasureSpec.EXACTLY) {
            // Example: rows 40 high, 5 visible and padding of 10 top and bottom give 220.
            height = getItemHeight() * mVisibleItems + getPaddingTop() + getPaddingBottom();
            height = Math.max(height, getSuggestedMinimumHeight());
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Remeasures the existing rows at the final content width without rebuilding them.
        measureItems(w - getPaddingLeft() - getPaddingRight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (mWheelBackground != null) {
            mWheelBackground.setBounds(0, 0, width, height);
            mWheelBackground.draw(canvas);
        }

        int itemHeight = getItemHeight();
        // Top of the middle slot; with height 220, padding 10 each and rows 40 high it is 10 +
        // (200 - 40) / 2 = 90.
        int centerTop = getPaddingTop() + (height - getPaddingTop() - getPaddingBottom() - itemHeight) / 2;
        if (mAdapter != null && getItemsCount() > 0) {
            buildItems(width - getPaddingLeft() - getPaddingRight());
            int save = canvas.save();
            canvas.clipRect(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(),
                    height - getPaddingBottom());
            // The first row sits mCurrentItem - mFirstItem rows above the middle slot; with half 3
            // and rows 40 high it starts at 90 - 120 = -30, plus the drag offset.
            canvas.translate(getPaddingLeft(),
                    centerTop + (mFirstItem - mCurrentItem) * itemHeight + mScrollingOffset);
            mItemsLayout.draw(canvas);
            canvas.restoreToCount(save);
        }

        if (mWheelForeground != null) {
            // The foreground covers only the middle slot, over the items.
            mWheelForeground.setBounds(0, centerTop, width, centerTop + itemHeight);
            mWheelForeground.draw(canvas);
        }
        if (mDrawShadows) {
            // The shadow drawables are built once, on the first draw that needs them.
            if (mTopShadow == null) {
                int[] colors = new int[] { SHADOW_COLOR, 0x00AAAAAA };
                mTopShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                mBottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
            }
            int shadowHeight = (int) (1.5 * itemHeight);
            mTopShadow.setBounds(0, 0, width, shadowHeight);
            mTopShadow.draw(canvas);
            mBottomShadow.setBounds(0, height - shadowHeight, width, height);
            mBottomShadow.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel does not take the touch.
        if (!isEnabled() || getItemsCount() == 0) {
            return false;
        }
        if (getParent() != null) {
            // Keeps the parent from taking over a vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // onFling has already run inside the detector, so a running scroller means a fling is
        // under way and it settles on its own when it ends; only a plain lift settles here.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScroller.isFinished()) {
            settle();
        }
        return true;
    }

    /**
     * Moves the items by delta pixels (down when positive); whole items moved change the current
     * item. The wheel stops at its first and last item.
     */
    private void doScroll(int delta) {
        int itemHeight = getItemHeight();
        int count = getItemsCount();
        int offset = mScrollingOffset + delta;
        // Integer division truncates toward zero. Example with rows 40 high, current 2 and ten
        // items: a delta of 50 gives one step, target 1 and offset 10; a delta of -50 gives target
        // 3 and offset -10.
        int steps = offset / itemHeight;
        int target = mCurrentItem - steps;
        if (target < 0) {
            target = 0;
            // The offset is capped at the distance to the first item; with current 2 and rows 40
            // high, a delta of 90 ends at item 0 with offset 10, which the check below then
            // clears.
            offset = Math.min(offset, mCurrentItem * itemHeight);
        } else if (target > count - 1) {
            target = count - 1;
            offset = Math.max(offset, -(count - 1 - mCurrentItem) * itemHeight);
        }
        offset -= (mCurrentItem - target) * itemHeight;
        if (target != mCurrentItem) {
            mCurrentItem = target;
            mItemsChanged = true;
        }
        // No pulling past the ends.
        if ((mCurrentItem == 0 && offset > 0) || (mCurrentItem == count - 1 && offset < 0)) {
            offset = 0;
            mScroller.forceFinished(true);
        }
        mScrollingOffset = offset;
        invalidate();
    }

    /**
     * Scrolls the rest of the way to the nearest item.
     */
    private void settle() {
        int itemHeight = getItemHeight();
        int distance = -mScrollingOffset;
        // Within half a row the wheel goes back, past it on to the next row; with rows 40 high an
        // offset of 10 gives -10, and 25 gives 15, which doScroll turns into one step with offset
        // 0.
        if (Math.abs(mScrollingOffset) > itemHeight / 2) {
            distance = mScrollingOffset > 0 ? itemHeight - mScrollingOffset : -itemHeight - mScrollingOffset;
        }
        if (distance == 0) {
            mScrollingOffset = 0;
            invalidate();
            return;
        }
        mSettling = true;
        mLastScrollY = 0;
        // The scroller runs from 0 to distance, so the deltas mScrollRunnable feeds to doScroll
        // add up to exactly distance.
        mScroller.startScroll(0, 0, 0, distance, SETTLE_DURATION);
        // Removing first keeps two copies of the runnable from running at once.
        removeCallbacks(mScrollRunnable);
        post(mScrollRunnable);
    }
}
