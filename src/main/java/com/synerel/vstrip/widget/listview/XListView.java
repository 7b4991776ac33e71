/*
 * Adds pull-to-refresh and load-more to a ListView by reshaping its own header and footer rows.
 * onTouchEvent tracks the finger's vertical movement and, at the top or end of the list, grows the
 * header's visible height or the footer's bottom margin instead of only scrolling. On release it
 * decides whether to start a refresh or a load and hands the row to a Scroller, which
 * computeScroll plays back frame by frame, with mScrollBack telling which row it moves. The
 * refresh and loading flags block repeated requests until the caller calls stopRefresh or
 * stopLoadMore. setAdapter must run before the list is used, since it adds the footer.
 */
package com.synerel.vstrip.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * List view with pull-down refresh and pull-up "load more". It holds two header rows of its own,
 * a 48dp space row (visible until hideSpaceView) and the refresh header, and one footer row. The
 * refresh header's height follows the finger at a ratio of 1:1.8; released beyond its full height
 * it stays open and calls onRefresh until stopRefresh. The footer, shown only while pull load is
 * enabled, calls onLoadMore when pulled up past 50dp at the end of the list or when clicked, until
 * stopLoadMore. Scroll events are passed on to the listener given to setOnScrollListener.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Finger travel is divided by this; for example a 90 px drag opens the header by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;
    /**
     * Length of each header or footer animation in milliseconds.
     */
    private static final int SCROLL_DURATION = 400;
    /**
     * Values of mScrollBack: which row the current Scroller run resizes.
     */
    private static final int SCROLLBACK_HEADER = 0;
    private static final int SCROLLBACK_FOOTER = 1;

    /**
     * States shared by the header and footer rows: idle, released would trigger, and request
     * running.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;

    /** -1 when no drag is in progress. */
    private float mLastY = -1;
    /**
     * Its y value carries the header's visible height or the footer's bottom margin, never a list
     * scroll offset.
     */
    private Scroller mScroller;
    private int mScrollBack;

    private OnScrollListener mScrollListener;
    private IXListViewListener mListViewListener;

    private LinearLayout mSpaceLayout;
    private View mSpaceView;

    private HeaderView mHeaderView;
    /**
     * Full content height of the header; pulling past it arms a refresh, and while refreshing the
     * header settles back to it.
     */
    private int mHeaderViewHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    private FooterView mFooterView;
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private boolean mIsFooterReady = false;
    /**
     * 50 dp; the footer must be lifted past this for a release to load more.
     */
    private int mPullLoadMoreDelta;

    /**
     * Saved from each onScroll; it counts header and footer rows too, so last visible position ==
     * count - 1 means the footer row shows.
     */
    private int mTotalItemCount;

    /**
     * Receives the refresh and load-more requests.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // The platform listener is this list; setOnScrollListener below only stores the caller's
        // listener.
        super.setOnScrollListener(this);
        float density = context.getResources().getDisplayMetrics().density;

        // The space row wraps its view, so hiding the view collapses the row to no height.
        mSpaceLayout = new LinearLayout(context);
        mSpaceView = new View(context);
        mSpaceLayout.addView(mSpaceView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density + 0.5f)));
        // Added first, so it is list position 0 and the refresh header is position 1.
        addHeaderView(mSpaceLayout, null, false);

        mHeaderView = new HeaderView(context);
        // The header starts with a visible height of 0, so it takes no space until pulled.
        mHeaderViewHeight = mHeaderView.getContentHeight();
        addHeaderView(mHeaderView, null, false);

        mFooterView = new FooterView(context);
        mPullLoadMoreDelta = (int) (50 * density);
        // No platform overscroll glow; the header and footer stretch instead.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer goes in once, before the first adapter, so it stays the last footer row.
        if (!mIsFooterReady) {
            // Guarded so the footer is added once even when setAdapter is called again.
            mIsFooterReady = true;
            addFooterView(mFooterView, null, false);
        }
        super.setAdapter(adapter);
    }

    /**
     * Sets the adapter; with refreshNow the header opens and a refresh starts at once, as if the
     * user had pulled it.
     */
    public void setAdapter(ListAdapter adapter, boolean refreshNow) {
        setAdapter(adapter);
        // Does nothing while a refresh already runs or refresh is disabled, so onRefresh is not
        // sent twice.
        if (refreshNow && mEnablePullRefresh && !mPullRefreshing) {
            mPullRefreshing = true;
            mHeaderView.setState(STATE_LOADING);
            mScrollBack = SCROLLBACK_HEADER;
            // Animates from the current visible height to the full height; computeScroll applies
            // it.
            mScroller.startScroll(0, mHeaderView.getVisibleHeight(), 0,
                    mHeaderViewHeight - mHeaderView.getVisibleHeight(), SCROLL_DURATION);
            invalidate();
            if (mListViewListener != null) {
                mListViewListener.onRefresh();
            }
        }
    }

    /**
     * Collapses the space row above the refresh header.
     */
    public void hideSpaceView() {
        mSpaceView.setVisibility(View.GONE);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // The content goes invisible but keeps its layout, so the header's geometry stays the
        // same.
        mHeaderView.setContentVisible(enable);
    }

    /**
     * Enabling shows the footer in its normal state; disabling hides it.
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!mEnablePullLoad) {
            // Removing the click listener stops a click on the hidden row from loading.
            mFooterView.hide();
            mFooterView.setOnClickListener(null);
        } else {
            // Clears a load still marked as running, so the footer starts ready for new requests.
            mPullLoading = false;
            mFooterView.show();
            mFooterView.setState(STATE_NORMAL);
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click while a load runs is ignored.
                    if (!mPullLoading) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    /**
     * Ends a refresh: notes the time in the header and closes it.
     */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
            // The time of this stop, formatted as hours and minutes, is shown under the hint.
            mHeaderView.setRefreshTime(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
            mHeaderView.setState(STATE_NORMAL);
            // Runs after the flag is cleared, so the header animates closed rather than back to
            // full height.
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            // The footer's height is not changed here; only its state goes back to normal.
            mFooterView.setState(STATE_NORMAL);
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        mScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Kept for the end-of-list checks in onTouchEvent.
        mTotalItemCount = totalItemCount;
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // -1 means no baseline, for example when the down press went elsewhere; the first event
        // seen then becomes the baseline.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement since the last event in raw screen pixels: positive when the finger
                // moves down.
                final float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header changes only at the top and when it is already open or the finger
                // moves down, so scrolling up at the top first closes it; likewise the footer
                // changes only when its row shows and it is lifted or the finger moves up.
                if (mEnablePullRefresh && headerInView()
                        && (mHeaderView.getVisibleHeight() > 0 || deltaY > 0)) {
                    // At the top: the header grows or shrinks with the finger.
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                } else if (mEnablePullLoad && getLastVisiblePosition() == mTotalItemCount - 1
                        && (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
                    // At the end: dragging up lifts the footer.
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends the drag so the next gesture sets a fresh baseline.
                mLastY = -1;
                if (headerInView()) {
                    if (mEnablePullRefresh && !mPullRefreshing
                            && mHeaderView.getVisibleHeight() > mHeaderViewHeight) {
                        mPullRefreshing = true;
                        mHeaderView.setState(STATE_LOADING);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    // Called in every release at the top, so a partly opened header always closes
                    // or settles.
                    resetHeaderHeight();
                }
                if (getLastVisiblePosition() == mTotalItemCount - 1) {
                    if (mEnablePullLoad && !mPullLoading
                            && mFooterView.getBottomMargin() > mPullLoadMoreDelta) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
            default:
                break;
        }
        // Every event still reaches the list, so it scrolls and handles taps as usual.
        return super.onTouchEvent(ev);
    }

    /**
     * Whether the refresh header (the row after the space row) is on screen, i.e. the list is at its top.
     */
    private boolean headerInView() {
        // Position 0 is the space row and 1 the refresh header, so either being first means the
        // list is at its top.
        return getFirstVisiblePosition() <= 1;
    }

    @Override
    public void computeScroll() {
        // Applies each animation frame to the row named by mScrollBack and asks for another frame
        // until the Scroller finishes.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                mHeaderView.setVisibleHeight(mScroller.getCurrY());
            } else {
                mFooterView.setBottomMargin(mScroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    private void updateHeaderHeight(float delta) {
        // setVisibleHeight clamps at 0, so pushing up past closed keeps the header closed.
        mHeaderView.setVisibleHeight((int) delta + mHeaderView.getVisibleHeight());
        if (!mPullRefreshing) {
            mHeaderView.setState(mHeaderView.getVisibleHeight() > mHeaderViewHeight
                    ? STATE_READY : STATE_NORMAL);
        }
        // Keeps the list at its top while the header grows, so the drag opens the header instead
        // of scrolling rows.
        setSelection(0);
    }

    /**
     * Closes the header, or, while refreshing, brings it back to its full height.
     */
    private void resetHeaderHeight() {
        int height = mHeaderView.getVisibleHeight();
        // A closed header needs no animation.
        if (height == 0) {
            return;
        }
        // While refreshing, a header at or below full height is left where it is.
        if (mPullRefreshing && height <= mHeaderViewHeight) {
            return;
        }
        // For example while refreshing at 150 px with a 90 px full height it animates by -60 to
        // 90; when not refreshing a 70 px header animates to 0.
        int finalHeight = mPullRefreshing ? mHeaderViewHeight : 0;
        mScrollBack = SCROLLBACK_HEADER;
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        // The fraction of a pixel in delta is dropped, so very slow drags move the footer less
        // than the finger.
        int height = mFooterView.getBottomMargin() + (int) delta;
        if (!mPullLoading) {
            // During a load the footer keeps its loading text while it is dragged.
            mFooterView.setState(height > mPullLoadMoreDelta ? STATE_READY : STATE_NORMAL);
        }
        // Negative values are ignored inside, so the margin never goes below 0.
        mFooterView.setBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = mFooterView.getBottomMargin();
        // Only a lifted footer is animated back to a bottom margin of 0.
        if (bottomMargin > 0) {
            mScrollBack = SCROLLBACK_FOOTER;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    private void startLoadMore() {
        // The flag is set before the callback, so a click or pull during the callback does not
        // start a second load.
        mPullLoading = true;
        mFooterView.setState(STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    /**
     * Refresh header row. Its visible height is the height of its content box, which keeps its
     * texts at the bottom edge.
     */
    private static class HeaderView extends LinearLayout {
        private final LinearLayout mContainer;
        private final View mContent;
        private final TextView mArrow;
        private final ProgressBar mProgress;
        private final TextView mHint;
        private final TextView mTime;
        private final int mContentHeight;
        /**
         * Last state shown, so setState can skip a repeated state.
         */
        private int mState = STATE_NORMAL;

        HeaderView(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            // 60 dp of fixed content height.
            mContentHeight = (int) (60 * density);

            mContainer = new LinearLayout(context);
            mContainer.setGravity(Gravity.BOTTOM);
            // The container starts 0 px high; its height is the header's visible height.
            addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

            LinearLayout content = new LinearLayout(context);
            content.setOrientation(HORIZONTAL);
            content.setGravity(Gravity.CENTER);
            mContent = content;
            // The content keeps its fixed height, so a shorter container shows only its lower
            // part.
            mContainer.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, mContentHeight));

            int iconSize = (int) (30 * density);
            mArrow = new TextView(context);
            mArrow.setText("↓");
            mArrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            mArrow.setTextColor(0xFF999999);
            mArrow.setGravity(Gravity.CENTER);
            content.addView(mArrow, new LayoutParams(iconSize, iconSize));
            mProgress = new ProgressBar(context);
            mProgress.setVisibility(GONE);
            content.addView(mProgress, new LayoutParams(iconSize, iconSize));

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setGravity(Gravity.CENTER);
            texts.setPadding((int) (10 * density), 0, 0, 0);
            mHint = new TextView(context);
            mHint.setText("下拉刷新");
            mHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            mHint.setTextColor(0xFF666666);
            texts.addView(mHint);
            mTime = new TextView(context);
            mTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            mTime.setTextColor(0xFF999999);
            mTime.setVisibility(GONE);
            texts.addView(mTime);
            content.addView(texts);
        }

        int getContentHeight() {
            return mContentHeight;
        }

        void setContentVisible(boolean visible) {
            mContent.setVisibility(visible ? VISIBLE : INVISIBLE);
        }

        void setState(int state) {
            // Pull moves call setState on every event; skipping an unchanged state avoids
            // resetting the texts each time.
            if (state == mState) {
                return;
            }
            if (state == STATE_LOADING) {
                mArrow.setVisibility(GONE);
                mProgress.setVisibility(VISIBLE);
                mHint.setText("正在加载...");
            } else {
                mArrow.setVisibility(VISIBLE);
                mProgress.setVisibility(GONE);
                mArrow.setText(state == STATE_READY ? "↑" : "↓");
                mHint.setText(state == STATE_READY ? "松开刷新数据" : "下拉刷新");
            }
            mState = state;
        }

        void setRefreshTime(String time) {
            mTime.setText("最近更新: " + time);
            mTime.setVisibility(VISIBLE);
        }

        void setVisibleHeight(int height) {
            // Negative heights are clamped to 0, so the container never gets a negative layout
            // height.
            if (height < 0) {
                height = 0;
            }
            LayoutParams lp = (LayoutParams) mContainer.getLayoutParams();
            lp.height = height;
            mContainer.setLayoutParams(lp);
        }

        int getVisibleHeight() {
            // Reads the layout height as last set, which may be newer than the measured height.
            return mContainer.getLayoutParams().height;
        }
    }

    /**
     * "Load more" footer row. Pulling it up raises its bottom margin.
     */
    private static class FooterView extends LinearLayout {
        private final LinearLayout mContent;
        private final ProgressBar mProgress;
        private final TextView mHint;

        FooterView(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            mContent = new LinearLayout(context);
            mContent.setOrientation(HORIZONTAL);
            mContent.setGravity(Gravity.CENTER);
            int padding = (int) (12 * density);
            // 12 dp of padding above and below the progress and hint.
            mContent.setPadding(0, padding, 0, padding);
            addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            int iconSize = (int) (24 * density);
            mProgress = new ProgressBar(context);
            mProgress.setVisibility(GONE);
            mContent.addView(mProgress, new LayoutParams(iconSize, iconSize));
            mHint = new TextView(context);
            mHint.setText("查看更多");
            mHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            mHint.setTextColor(0xFF666666);
            mHint.setPadding((int) (8 * density), 0, 0, 0);
            mContent.addView(mHint);
            // The row starts collapsed; setPullLoadEnable(true) shows it.
            hide();
        }

        /**
         * Unlike the header, every call resets the texts, even for the same state.
         */
        void setState(int state) {
            if (state == STATE_LOADING) {
                mProgress.setVisibility(VISIBLE);
                mHint.setText("正在加载...");
            } else {
                mProgress.setVisibility(GONE);
                mHint.setText(state == STATE_READY ? "松开载入更多" : "查看更多");
            }
        }

        void setBottomMargin(int height) {
            // Negative values are ignored, keeping the margin at 0 or more.
            if (height < 0) {
                return;
            }
            LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
            lp.bottomMargin = height;
            mContent.setLayoutParams(lp);
        }

        int getBottomMargin() {
            return ((LayoutParams) mContent.getLayoutParams()).bottomMargin;
        }

        void hide() {
            LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
            // Height 0 together with GONE collapses the row so it takes no space in the list.
            lp.height = 0;
            mContent.setLayoutParams(lp);
            mContent.setVisibility(GONE);
        }

        void show() {
            LayoutParams lp = (LayoutParams) mContent.getLayoutParams();
            // Back to wrap content, so the row takes its natural height again.
            lp.height = LayoutParams.WRAP_CONTENT;
            mContent.setLayoutParams(lp);
            mContent.setVisibility(VISIBLE);
        }
    }
}
