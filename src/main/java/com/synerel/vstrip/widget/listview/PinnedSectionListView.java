/*
 * Paints a copy of the current section header over the top of a ListView. Every scroll event and
 * every layout call updatePinnedView, which finds the nearest pinned row at or before the first
 * visible position, builds and measures its view when the section changes, and works out how far
 * the next header pushes the copy up. dispatchDraw then paints the copy at that offset after the
 * rows. The list keeps its own scroll listener on the platform and forwards to the caller's; data
 * changes on the adapter drop the cached copy so it is rebuilt from current data.
 */
package com.synerel.vstrip.widget.listview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView that keeps the header row of the current section drawn at its top. Rows whose view
 * type the adapter marks as pinned start a section; while the list scrolls, a copy of the last
 * such row above the top edge stays drawn there until the next section's header pushes it up.
 * The copy is only drawn: touches reach the rows beneath it.
 */
public class PinnedSectionListView extends ListView {

    /**
     * Adapter of a PinnedSectionListView: tells which view types are section headers.
     */
    public interface PinnedSectionListAdapter extends ListAdapter {
        /**
         * Receives view types as given by getItemViewType of the wrapped adapter.
         */
        boolean isItemViewTypePinned(int viewType);
    }

    /**
     * The caller's listener; the platform listener stays mOnScrollListener, which forwards here
     * first.
     */
    private OnScrollListener mDelegateOnScrollListener;
    private View mPinnedView;
    /**
     * -1 when nothing is pinned; compared with the found section to decide whether the copy must
     * be rebuilt.
     */
    private int mPinnedPosition = -1;
    /**
     * Zero or negative: how many pixels the copy is drawn above its resting place.
     */
    private int mTranslateY;
    /**
     * The adapter as passed in, kept so its observer can be removed later even if the list wraps
     * it with header rows.
     */
    private ListAdapter mObservedAdapter;

    private final OnScrollListener mOnScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (mDelegateOnScrollListener != null) {
                mDelegateOnScrollListener.onScrollStateChanged(view, scrollState);
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (mDelegateOnScrollListener != null) {
                mDelegateOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            updatePinnedView(firstVisibleItem, visibleItemCount);
        }
    };

    private final DataSetObserver mDataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            clearPinnedView();
        }

        @Override
        public void onInvalidated() {
            clearPinnedView();
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
        // Goes to super because the override below only stores a delegate.
        super.setOnScrollListener(mOnScrollListener);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(mOnScrollListener);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Stores the listener only, so the internal listener stays installed and keeps the pinned
        // view updated.
        mDelegateOnScrollListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mObservedAdapter != null) {
            mObservedAdapter.unregisterDataSetObserver(mDataSetObserver);
        }
        mObservedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mDataSetObserver);
        }
        // Cleared first so no copy built from the old adapter is drawn over the new data.
        clearPinnedView();
        super.setAdapter(adapter);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // A layout can change rows without a scroll event, for example after a data change, so the
        // pinned copy is checked here too.
        updatePinnedView(getFirstVisiblePosition(), getChildCount());
    }

    private void clearPinnedView() {
        mPinnedView = null;
        mPinnedPosition = -1;
        invalidate();
    }

    private PinnedSectionListAdapter getPinnedAdapter() {
        ListAdapter adapter = getAdapter();
        // The list wraps the adapter once header or footer views are added; the pinned-type check
        // needs the caller's adapter.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter instanceof PinnedSectionListAdapter ? (PinnedSectionListAdapter) adapter : null;
    }

    private boolean isPinned(int position) {
        PinnedSectionListAdapter pinnedAdapter = getPinnedAdapter();
        // Positions here are list positions; header and footer rows report a negative view type,
        // which the check below excludes.
        int viewType = getAdapter().getItemViewType(position);
        return pinnedAdapter != null && viewType >= 0 && pinnedAdapter.isItemViewTypePinned(viewType);
    }

    private void updatePinnedView(int firstVisibleItem, int visibleItemCount) {
        ListAdapter adapter = getAdapter();
        if (adapter == null || adapter.getCount() == 0 || getChildCount() == 0 || getPinnedAdapter() == null) {
            if (mPinnedView != null) {
                clearPinnedView();
            }
            return;
        }
        int section = -1;
        // Searches backward from the first visible position, clamped to the last index, for the
        // nearest section start.
        for (int i = Math.min(firstVisibleItem, adapter.getCount() - 1); i >= 0; i--) {
            if (isPinned(i)) {
                section = i;
                break;
            }
        }
        // No section above the top, or the section's own row still shows in full: nothing to pin.
        if (section < 0 || (section == firstVisibleItem && getChildAt(0).getTop() >= getPaddingTop())) {
            if (mPinnedView != null) {
                clearPinnedView();
            }
            return;
        }
        if (section != mPinnedPosition) {
            // A fresh view (no convert view) so the copy is not shared with rows the list
            // recycles; it is built only when the section changes.
            View pinned = adapter.getView(section, null, this);
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(),
                    MeasureSpec.EXACTLY);
            // Unspecified height lets the header take its natural height, while its width matches
            // the padded list width.
            int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            pinned.measure(widthSpec, heightSpec);
            pinned.layout(0, 0, pinned.getMeasuredWidth(), pinned.getMeasuredHeight());
            mPinnedView = pinned;
            mPinnedPosition = section;
        }

        // The next section's header pushes the pinned copy up as it reaches it.
        mTranslateY = 0;
        // End of the visible range, clamped to the item count.
        int last = Math.min(firstVisibleItem + visibleItemCount, adapter.getCount());
        for (int i = firstVisibleItem + 1; i < last; i++) {
            if (isPinned(i)) {
                View next = getChildAt(i - firstVisibleItem);
                if (next != null) {
                    // For example the next header's top at 30, top padding 0 and a 48 px copy give
                    // -18, so the copy is drawn 18 px higher.
                    int overlap = next.getTop() - getPaddingTop() - mPinnedView.getHeight();
                    if (overlap < 0) {
                        mTranslateY = overlap;
                    }
                }
                // Only the first following header can touch the copy, so the scan stops there even
                // without overlap.
                break;
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mPinnedView != null) {
            int save = canvas.save();
            // The clip starts at the top padding, so the part pushed above it is cut off instead
            // of drawn over the padding.
            canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getPaddingTop() + mTranslateY + mPinnedView.getHeight());
            canvas.translate(getPaddingLeft(), getPaddingTop() + mTranslateY);
            mPinnedView.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
