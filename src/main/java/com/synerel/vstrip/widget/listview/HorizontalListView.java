package com.synerel.vstrip.widget.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;

/**
 * List that lays its items out from left to right and scrolls sideways with drags and flings.
 * Only the items on screen are views; items that leave are kept per view type and handed back to
 * the adapter. A tap on an item reports it to the item click listener; a tap on no item goes to
 * the click listener. After every layout the scroll listener gets the first and the last visible
 * position and the item count.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    /**
     * Told of the visible range after each layout: the callers take the second value as the position
     * of the last item on screen (the end of the shown months, and how many items are left after it).
     */
    public interface OnScrollListener {
        void onScroll(AdapterView<ListAdapter> view, int firstVisibleItem, int visibleItemCount,
                int totalItemCount);
    }

    private ListAdapter mAdapter;
    /** Adapter position of the first item on screen. */
    private int mFirstPosition;
    /** Scroll position of the left edge of the first item on screen. */
    private int mFirstLeft;
    private int mCurrentX;
    private int mNextX;
    /** Largest scroll position, known once the last item has been laid out. */
    private int mMaxX = Integer.MAX_VALUE;
    private boolean mDataChanged;
    private final Scroller mScroller;
    private final GestureDetector mGesture;
    private final SparseArray<LinkedList<View>> mRecycled = new SparseArray<LinkedList<View>>();
    private OnScrollListener mOnScrollListener;
    private OnClickListener mOnClickListener;
    private final Rect mHitRect = new Rect();

    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            reset();
            invalidate();
            requestLayout();
        }
    };

    private final Runnable mRequestLayout = new Runnable() {
        @Override
        public void run() {
            requestLayout();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                getParent().requestDisallowInterceptTouchEvent(true);
                mNextX += (int) distanceX;
                requestLayout();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                mScroller.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(mHitRect);
                    if (mHitRect.contains((int) e.getX(), (int) e.getY())) {
                        int position = mFirstPosition + i;
                        performItemClick(child, position, mAdapter.getItemId(position));
                        return true;
                    }
                }
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(HorizontalListView.this);
                }
                return true;
            }
        });
    }

    private void reset() {
        mFirstPosition = 0;
        mFirstLeft = 0;
        mCurrentX = 0;
        mNextX = 0;
        mMaxX = Integer.MAX_VALUE;
        mScroller.forceFinished(true);
        mRecycled.clear();
        removeAllViewsInLayout();
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        reset();
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        // Items are not selectable.
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Items are not selectable.
    }

    /**
     * Called on a tap that hits no item; AdapterView itself refuses click listeners.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        return mGesture.onTouchEvent(ev) || handled;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        if (mDataChanged) {
            // Rebuilds the items on screen from the same scroll position with the new data.
            mDataChanged = false;
            recycleAll();
            mMaxX = Integer.MAX_VALUE;
            if (mFirstPosition >= mAdapter.getCount()) {
                mFirstPosition = 0;
                mFirstLeft = 0;
                mCurrentX = 0;
                mNextX = 0;
            } else {
                mNextX = mCurrentX;
            }
        }
        if (mScroller.computeScrollOffset()) {
            mNextX = mScroller.getCurrX();
        }
        if (mNextX <= 0) {
            mNextX = 0;
            mScroller.forceFinished(true);
        }
        if (mNextX >= mMaxX) {
            mNextX = mMaxX;
            mScroller.forceFinished(true);
        }
        mCurrentX = mNextX;

        removeHiddenItems();
        fillItems();
        positionItems();
        if (mCurrentX > mMaxX) {
            // The end was found only now; come back to it on the next pass.
            mNextX = mMaxX;
            mScroller.forceFinished(true);
            post(mRequestLayout);
        }

        if (mOnScrollListener != null) {
            mOnScrollListener.onScroll(this, mFirstPosition, mFirstPosition + getChildCount() - 1, mAdapter.getCount());
        }
        if (!mScroller.isFinished()) {
            post(mRequestLayout);
        }
    }

    private void recycleAll() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            recycle(mFirstPosition + i, getChildAt(i));
        }
        removeAllViewsInLayout();
    }

    private void recycle(int position, View view) {
        if (position >= mAdapter.getCount()) {
            return;
        }
        int type = mAdapter.getItemViewType(position);
        if (type < 0) {
            return;
        }
        LinkedList<View> queue = mRecycled.get(type);
        if (queue == null) {
            queue = new LinkedList<View>();
            mRecycled.put(type, queue);
        }
        queue.add(view);
    }

    private View obtainView(int position) {
        int type = mAdapter.getItemViewType(position);
        LinkedList<View> queue = type >= 0 ? mRecycled.get(type) : null;
        View convertView = queue != null ? queue.poll() : null;
        View child = mAdapter.getView(position, convertView, this);
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
        int widthSpec = params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.AT_MOST);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int heightSpec = params.height > 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(height, params.height == LayoutParams.WRAP_CONTENT
                        ? MeasureSpec.AT_MOST : MeasureSpec.EXACTLY);
        child.measure(widthSpec, heightSpec);
        addViewInLayout(child, -1, params, true);
        return child;
    }

    private void removeHiddenItems() {
        // Items that went off the left edge.
        while (getChildCount() > 0) {
            View child = getChildAt(0);
            if (mFirstLeft + child.getMeasuredWidth() - mCurrentX > 0) {
                break;
            }
            mFirstLeft += child.getMeasuredWidth();
            recycle(mFirstPosition, child);
            removeViewInLayout(child);
            mFirstPosition++;
        }
        // Items that went off the right edge.
        int right = mFirstLeft - mCurrentX;
        int lastVisible = -1;
        for (int i = 0; i < getChildCount(); i++) {
            if (right >= getWidth()) {
                break;
            }
            right += getChildAt(i).getMeasuredWidth();
            lastVisible = i;
        }
        for (int i = getChildCount() - 1; i > lastVisible; i--) {
            View child = getChildAt(i);
            recycle(mFirstPosition + i, child);
            removeViewInLayout(child);
        }
    }

    private void fillItems() {
        int count = mAdapter.getCount();
        // Fill towards the left edge.
        while (mFirstLeft - mCurrentX > 0 && mFirstPosition > 0) {
            mFirstPosition--;
            View child = obtainView(mFirstPosition);
            removeViewInLayout(child);
            addViewInLayout(child, 0, child.getLayoutParams(), true);
            mFirstLeft -= child.getMeasuredWidth();
        }
        if (getChildCount() == 0 && mFirstPosition >= count) {
            mFirstPosition = Math.max(0, count - 1);
        }
        // Fill towards the right edge.
        int right = mFirstLeft - mCurrentX;
        for (int i = 0; i < getChildCount(); i++) {
            right += getChildAt(i).getMeasuredWidth();
        }
        int next = mFirstPosition + getChildCount();
        while (right < getWidth() && next < count) {
            View child = obtainView(next);
            right += child.getMeasuredWidth();
            next++;
        }
        if (next >= count && count > 0) {
            // The last item is laid out: the scroll may go no further than to show its right edge.
            mMaxX = Math.max(0, mCurrentX + right - getWidth());
        }
    }

    private void positionItems() {
        int left = mFirstLeft - mCurrentX;
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = child.getMeasuredWidth();
            child.layout(left, top, left + width, top + child.getMeasuredHeight());
            left += width;
        }
    }
}
