/*
 * Pull-to-refresh list: dragging down at the top stretches a header, dragging up at the bottom
 * stretches a footer, and letting go past a threshold calls IXListViewListener.onRefresh or
 * onLoadMore. onTouchEvent turns finger movement into header height or footer margin. On release
 * it decides what to trigger and starts mScroller, which computeScroll applies frame by frame to
 * whichever view mScrollBack names. The list registers itself as its own scroll listener and fans
 * events out to a set of outside listeners. The host must call stopRefresh or stopLoadMore when
 * its work ends, because each flag blocks a second trigger until cleared.
 */
package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.interfaces.ShowOrHideTitleListener;

import java.util.HashSet;
import java.util.Set;

public class VXListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Last finger Y in pixels; -1 means no earlier point, so the next touch event takes its own Y
     * as the start.
     */
    private float mLastY = -1; 
    /**
     * Drag damping: an 18 px finger move changes the header height or footer margin by 10 px.
     */
    private final static float OFFSET_RADIO = 1.8f; 
    
    /**
     * Drives both the header close animation and the footer close animation; mScrollBack says
     * which one the current run belongs to.
     */
    protected Scroller mScroller; 
    /**
     * Blank 48 dp spacer that sits above the refresh header inside its own layout; it is GONE
     * until setShowTopView(true).
     */
    private View topView;

    // the interface to trigger refresh and load more.
    private IXListViewListener mListViewListener;

    /**
     * True when the last ACTION_MOVE did not go downward; while set, scroll-state changes are not
     * passed to mTouchSthListener.
     */
    private boolean isFlipUp;
    // -- header view
    private VXListViewHeader mHeaderView;
    // header view content, use it to calculate the Header's height. And hide it
    // when disable pull refresh.
    private RelativeLayout mHeaderViewContent;
    private TextView mHeaderTimeView;
    /**
     * Stays 0 until the header content's first global layout, which is why autoRefreshBy measures
     * the content itself in that case.
     */
    private int mHeaderViewHeight; // header view's height
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false; // is refreashing.

    // -- footer view
    private VXListViewFooter mFooterView;
    /**
     * Off until setPullLoadEnable(true), so pulling up does nothing by default.
     */
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    private boolean mIsFooterReady = false;

    // total list items, used to detect is at the bottom of listview.
    private int mTotalItemCount;

    // for mScroller, scroll back from header or footer.
    private int mScrollBack;
    private final static int SCROLLBACK_HEADER = 0;
    private final static int SCROLLBACK_FOOTER = 1;

    private final static int SCROLL_DURATION = 400; // scroll back duration
    private final static int PULL_LOAD_MORE_DELTA = 50; // when pull up more than 50px
                                                        // at bottom, trigger
                                                        // load more.
    

    private ShowOrHideTitleListener mTitleListener;

    private Context mContext;
    
    private OnScrollEndListener mOnScrollEndListener;

    public boolean isNoScroll() {
        return isNoScroll;
    }

    public void setNoScroll(boolean isNoScroll) {
        this.isNoScroll = isNoScroll;
    }

    /**
     * When true, onMeasure sizes the list to the full height of its content.
     */
    private boolean isNoScroll = false;
    /**
     * Bound to the thread that builds the view; any message delivered here calls onRefresh,
     * letting autoRefresh defer the callback by 200 ms.
     */
    private Handler handler =new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mListViewListener.onRefresh();
		}
	};

    /**
     * Kept by onScroll so callers can read it through getFirstVisibleItem.
     */
    private int mFirstVisibleItem;
    // scroll listeners registered through setOnScrollListener
    Set<OnScrollListener> scrollListeners;

    public VXListView(Context context) {
        super(context);
        mContext = context;
        initWithContext(context);
    }

    public VXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initWithContext(context);

        // SDK 9 or later: turns off the platform overscroll glow, since the header and footer
        // already give pull feedback. Only this constructor does it.
        if(Integer.parseInt(Build.VERSION.SDK) >= 9){
            setOverScrollMode(OVER_SCROLL_NEVER);
        }

    }

    public VXListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initWithContext(context);
    }

    /**
     * Shared setup for all three constructors. The order of the header views matters: the spacer
     * layout is added first and the refresh header second, so the header is list position 1 and
     * the spacer is position 0.
     */
    private void initWithContext(Context context) {
        mScroller = new Scroller(context, new DecelerateInterpolator());

        // Uses super because the override below only adds outside listeners to the set; this list
        // stays the one real listener of the base class.
        super.setOnScrollListener(this);

        // init header view.
        mHeaderView = new VXListViewHeader(context);
        mHeaderViewContent = (RelativeLayout) mHeaderView.findViewById(R.id.xlistview_header_content);
        mHeaderTimeView = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
        //add a layout as a top view
        LinearLayout topLayout = new LinearLayout(context);
        topView = new View(context);
        float density = context.getResources().getDisplayMetrics().density;
        // dp to px, rounded: with density 3.0 this gives 48*3+0.5 = 144.5, so 144 px.
        int topViewDp = (int)(48*density+0.5f);
        topView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,topViewDp));
        topLayout.addView(topView);
        addHeaderView(topLayout);
        topView.setVisibility(View.GONE);
        addHeaderView(mHeaderView);

        // init footer view.
        mFooterView = new VXListViewFooter(context);

        // init header height
        mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Records the content's laid-out height once; this is the threshold a pull
                        // must pass to start a refresh.
                        mHeaderViewHeight = mHeaderViewContent.getHeight();
                        getViewTreeObserver().removeGlobalOnLayoutListener(
                                this);
                    }
                });
    }

    public void setFooterHintText(String text) {
        if (mFooterView != null) {
            mFooterView.setHintText(text);
        }
    }

    public VXListViewFooter getmFooterView() {
        return mFooterView;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // make sure XListViewFooter is the last footer view, and only add once.
        if (mIsFooterReady == false) {
            mIsFooterReady = true;
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
        // A new adapter changes the content height, so the no-scroll measure must run again.
        measured = false;
    }

    /**
     * enable or disable pull down refresh feature.
     */
    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!mEnablePullRefresh) { // disable, hide the content
        	// INVISIBLE, not GONE, so the header content keeps its size while the pull-refresh
        	// feature is off.
        	mHeaderViewContent.setVisibility(INVISIBLE);
        } else {
        	mHeaderViewContent.setVisibility(VISIBLE);
        }
    }
    
    public void setShowTopView(boolean show){
        if(topView != null){
            if(show){
                topView.setVisibility(VISIBLE);
            }else{
                topView.setVisibility(GONE);
            }
        }
    }

    public void setFooterViewVisible(int visibility){
        mFooterView.setVisibility(visibility);
    }
    /**
     * enable or disable pull up load more feature.
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!mEnablePullLoad) {
        	// Shows an end-of-data hint and drops the click handler, so taps on the footer no
        	// longer load.
        	mFooterView.setHintText("没有更多了...");
            mFooterView.setOnClickListener(null);
        } else {
            // Re-enabling clears any unfinished load, so the footer can trigger again.
            mPullLoading = false;
            mFooterView.show();
            mFooterView.setState(0);
            // both "pull up" and "click" will invoke load more.
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    /**
     * stop refresh, reset header view.
     */
    public void stopRefresh() {
    	
        // Does nothing unless a refresh is running. Clearing the flag first lets resetHeaderHeight
        // animate the header closed to 0 instead of holding it open.
        if (mPullRefreshing == true) {
        	
            mPullRefreshing = false;
            resetHeaderHeight();
        }
    }
    

    /**
     * stop load more, reset footer view.
     */
    public void stopLoadMore() {
        // Only a load in progress is ended; the footer returns to state 0.
        if (mPullLoading == true) {
            mPullLoading = false;
            mFooterView.setState(0);
        }
    }

    /**
     * set last refresh time
     */
    public void setRefreshTime(String time) {
    	mHeaderTimeView.setText(time);
    }
    
    /**
     * Notifies every registered OnXScrollListener that the list is scrolling.
     */
    protected void invokeOnScrolling() {
    	
    	// Only listeners that also implement OnXScrollListener get onXScrolling. This runs during
    	// a header drag and on every computeScroll frame.
    	if (scrollListeners != null && scrollListeners.size()>0) {
    		for (OnScrollListener item : scrollListeners) {
    			if (item instanceof OnXScrollListener) {
    				OnXScrollListener l = (OnXScrollListener) item;
    				l.onXScrolling(this);
				}
			}
    	}
    }

    public void setmTitleListener(ShowOrHideTitleListener mTitleListener) {
		this.mTitleListener = mTitleListener;
	}
    
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	private void updateHeaderHeight(float delta) {
        // delta may be negative, which shrinks the header when the finger moves back up.
        mHeaderView.setVisiableHeight((int) delta
                + mHeaderView.getVisiableHeight());

        // The header state follows the pull only while no refresh runs: 1 when the visible height
        // is past mHeaderViewHeight, otherwise 0.
        if (mEnablePullRefresh && !mPullRefreshing) { // 未处于刷新状态，更新箭头
            if (mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
            	mHeaderView.setState(1);
            } else {
            	mHeaderView.setState(0);
            }
        }
        // Keeps the list pinned at the top while the header grows, so the drag stretches the
        // header instead of scrolling the rows.
        setSelection(0); // scroll to top each time
    }

    /**
     * reset header view's height.
     */
    private void resetHeaderHeight() {
    	Log.d("listview", "resetHeaderHeight");
        int height = mHeaderView.getVisiableHeight();
        // Header already closed: nothing to animate.
        if (height == 0) 
        	return;
        // While refreshing, a header at or below its content height stays where it is.
        if (mPullRefreshing && height <= mHeaderViewHeight) 
        	return;
        // Target is 0 (fully closed) unless a refresh runs and the header is over-pulled. Example:
        // refreshing with height 150 and mHeaderViewHeight 100 scrolls from 150 by -50 down to
        // 100.
        int finalHeight = 0; 
        if (mPullRefreshing && height > mHeaderViewHeight) {
            finalHeight = mHeaderViewHeight;
        }
        mScrollBack = SCROLLBACK_HEADER;
        mScroller.startScroll(0, height, 0, finalHeight - height,
                SCROLL_DURATION);
        invalidate();
    }        

    private void updateFooterHeight(float delta) {
        // The footer's bottom margin is its stretch; an upward drag of 30 px after damping turns
        // margin 40 into 70.
        int height = mFooterView.getBottomMargin() + (int) delta;
        if (mEnablePullLoad && !mPullLoading) {
            // Past 50 px the footer shows state 1, which is the same distance that triggers
            // loading on release.
            if (height > PULL_LOAD_MORE_DELTA) {
                mFooterView.setState(1);
            } else {
                mFooterView.setState(0);
            }
        }
        mFooterView.setBottomMargin(height);

    }

    private void resetFooterHeight() {
        int bottomMargin = mFooterView.getBottomMargin();
        // Animates a stretched footer from its margin back to 0 over 400 ms; a margin of 0 needs
        // no animation.
        if (bottomMargin > 0) {
            mScrollBack = SCROLLBACK_FOOTER;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin,
                    SCROLL_DURATION);
            invalidate();
        }
    }

    private void startLoadMore() {
        // Setting the flag first keeps onTouchEvent from starting a second load until stopLoadMore
        // clears it.
        mPullLoading = true;
        mFooterView.setState(2);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }
    
    private float mLastMoveY;
    private TouchListViewHandleSomeThingListener mTouchSthListener;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	// Only the first pointer is tracked, and its Y is truncated to whole pixels.
    	int cury = (int) ev.getY(0);
        if (mLastY == -1) {
            mLastY = cury;
        }

        // Every branch falls through to super.onTouchEvent, so the ListView still scrolls and
        // handles clicks normally.
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
        	mLastY = cury;
            break;
        case MotionEvent.ACTION_MOVE:
            //记录非向上滑动情况
        	mLastMoveY = mLastY;
            float ypoint = ev.getY();
            // A downward finger move notifies mTouchSthListener and clears isFlipUp; a move up, or
            // no move, sets isFlipUp.
            if (ypoint > mLastY) {
                if (mTouchSthListener != null){
                    mTouchSthListener.doSomeThingWhenTouch();
                }
                isFlipUp = false;
            } else {
                isFlipUp = true;
                mLastMoveY = ypoint;
            }
            // Positive when the finger moves down. Example: previous Y 300 and current Y 318 gives
            // deltaY 18, so the header grows by 18/1.8 = 10 px.
            final float deltaY = cury - mLastY;
            
            mLastY = cury;

            //当滑动到第一个item时,且Header未隐藏或者发生向下滑动时，进行Header操作
            if (getFirstVisiblePosition() == 0
                    && (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
                updateHeaderHeight(deltaY / OFFSET_RADIO);
                invokeOnScrolling();
            } else if (getLastVisiblePosition() == mTotalItemCount - 1
                    && (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
                updateFooterHeight(-deltaY / OFFSET_RADIO);
            } else if (mTitleListener != null && getFirstVisiblePosition() > 0){

            	int lastPos = getLastVisiblePosition();
            	// Near the end of the list (the last visible position is within the final two
            	// items) the title is always shown. Elsewhere a move of more than 10 px down shows
            	// it and more than 10 px up hides it; smaller moves change nothing.
            	if (lastPos > getCount()-3) {
            		mTitleListener.showTitle();
				}else {
					
					if(deltaY > 10){
                        mTitleListener.showTitle();
                    }else if(deltaY < -10){
                        mTitleListener.hideTitle();
                    }
				}
                
            }
            break;
        default:
            // ACTION_UP, ACTION_CANCEL and any other action end the drag. The next touch takes its
            // own Y as the starting point.
            mLastY = -1; // reset
            if (getFirstVisiblePosition() == 0) {
            	Log.d("listview", "1");
                // invoke refresh
                if (!mPullRefreshing && mEnablePullRefresh 
                               && mHeaderView.getVisiableHeight() > mHeaderViewHeight) {
                   mPullRefreshing = true;
                   mHeaderView.setState(2);
                   if (mListViewListener != null) {
                       mListViewListener.onRefresh();
                   }
                }
                // Called after the flag may have changed, so a new refresh leaves the header at
                // its content height and a short pull closes it.
                resetHeaderHeight();
            } else if (getLastVisiblePosition() == mTotalItemCount - 1) {
            	Log.d("listview", "2");
                // invoke load more.
                if (!mPullLoading && mEnablePullLoad && mFooterView.getBottomMargin() > PULL_LOAD_MORE_DELTA) {
                    startLoadMore();
                }
                resetFooterHeight();
            } else {
            	Log.d("listview", "3");
                if(mListViewListener!=null && getFirstVisiblePosition() == 0){
                    mListViewListener.onRefresh();
                }
                resetHeaderHeight();
            }
            
            break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Runs during drawing; while the scroller is active, each frame writes its current Y into
        // the header height or the footer margin, then asks for another frame with postInvalidate.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
            	mHeaderView.setVisiableHeight(mScroller.getCurrY());
            } else {
                mFooterView.setBottomMargin(mScroller.getCurrY());
            }
            postInvalidate();
            invokeOnScrolling();
        }
        super.computeScroll();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Null is ignored. Listeners go into a HashSet, so adding the same one twice has no effect
        // and call order is not fixed.
        if (l == null) {
            return;
        }
        if (scrollListeners == null) {
            scrollListeners = new HashSet<OnScrollListener>();
        }
        scrollListeners.add(l);
    }

    public void removeOnScrollListener(OnScrollListener l) {
        if (scrollListeners != null) {
            scrollListeners.remove(l);
        }
    }
    

    @Override
    public void onScrollStateChanged(final AbsListView view, final int scrollState) {
        // Outside listeners get the state change later, through post, while onScroll below
        // forwards at once.
        post(new Runnable() {
            @Override
            public void run() {
                if (scrollListeners != null && scrollListeners.size() > 0) {
                    for (OnScrollListener item : scrollListeners) {
                        item.onScrollStateChanged(view, scrollState);
                    }
                }
            }
        });
        
        // When scrolling stops, mTouchSthListener gets true. Touch-scroll and fling give it false,
        // and all three are skipped after an upward move. The end listener is called on every
        // idle.
        if (scrollState == SCROLL_STATE_IDLE) {
    		
    		if (mTouchSthListener != null && !isFlipUp) {
    			mTouchSthListener.doSomeThingWhenScroll(true);
			}
            if (mOnScrollEndListener != null) {
                mOnScrollEndListener.onScrollEnd();
            }
		}else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			//触摸屏幕
			if (mTouchSthListener != null && !isFlipUp) {
				// 拖动ListView
    			mTouchSthListener.doSomeThingWhenScroll(false);
			}
		}else if (scrollState == SCROLL_STATE_FLING) {

			if (mTouchSthListener != null && !isFlipUp) {
				mTouchSthListener.doSomeThingWhenScroll(false);
			}

		}
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // send to user's listener
        mTotalItemCount = totalItemCount;
        this.mFirstVisibleItem = firstVisibleItem;
        if (scrollListeners != null && scrollListeners.size() > 0) {
            for (OnScrollListener item : scrollListeners) {
                item.onScroll(view, firstVisibleItem, visibleItemCount,
                        totalItemCount);
            }
        }
    }
    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }
    
    public void setOnScrollEndListener(OnScrollEndListener l) {
        mOnScrollEndListener = l;
    }

    public int getFirstVisibleItem() {
        return mFirstVisibleItem;
    }

    /**
     * you can listen ListView.OnScrollListener or this one. it will invoke
     * onXScrolling when header/footer scroll back.
     */
    public interface OnXScrollListener extends OnScrollListener {
        public void onXScrolling(View view);
    }

    /**
     * implements this interface to get refresh/load more event.
     */
    public interface IXListViewListener {
        public void onRefresh();

        public void onLoadMore();
    }
    
    public interface OnScrollEndListener {
        public void onScrollEnd();
    }
    
    /**
    *设置listview自动刷新
     */
	
	public void autoRefresh() {
		// 刷新
		mPullRefreshing = true;
		// Opens the header at once: a duration of 0 makes the next computeScroll frame land on
		// mHeaderViewHeight+10. onRefresh follows 200 ms later through the handler, and only if a
		// listener is set.
		mHeaderView.setState(2);
		mScrollBack = SCROLLBACK_HEADER;
		mScroller.startScroll(0, 0, 0, mHeaderViewHeight+10, 0);
		invalidate();
		if (mListViewListener != null) {
			handler.sendEmptyMessageDelayed(1, 200);
		}
		
	}
    
    /**
     * Opens the header and starts refreshing when the list is at the top and
     * pull refresh is enabled, then resets the header height.
     */
    public void autoRefreshBy(boolean isEnd) {
        // Drops any stored touch point, so the next touch does not compute its delta from an old
        // Y.
        mLastY = -1;

        // Only a list at its top can be auto-refreshed; otherwise neither the state nor the header
        // changes.
        if (getFirstVisiblePosition() != 0) {
            return;
        }

        if (mEnablePullRefresh && !mPullRefreshing) {// 刷新中不允许再刷新
            mPullRefreshing = true;
            mScrollBack = SCROLLBACK_HEADER;
            // Header not laid out yet: the content is measured here, with the screen width as the
            // limit and (1 << 30) - 1, the largest size a MeasureSpec can hold, as the height, and
            // the header opens to that measured height.
            if(mHeaderViewHeight == 0) {
            	WindowManager wm = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);  
    			int width = wm.getDefaultDisplay().getWidth();  

    			int widthMeasureSpec =MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
    			int heightMeasureSpec = MeasureSpec.makeMeasureSpec((1 << 30) - 1, MeasureSpec.AT_MOST);
    			mHeaderViewContent.measure(widthMeasureSpec, heightMeasureSpec);
    			mScroller.startScroll(0, 0, 0, mHeaderViewContent.getMeasuredHeight(), SCROLL_DURATION);
    			invalidate();
            } else {
                mScroller.startScroll(0, 0, 0, mHeaderViewHeight, SCROLL_DURATION);
                invalidate();
            }
            mHeaderView.setState(2);
            // onRefresh is called 200 ms later, and only when isEnd is true; otherwise the header
            // opens but the listener is not told.
            if (mListViewListener != null && isEnd) {
            	handler.sendEmptyMessageDelayed(1, 200);
            }
        }
        // When a refresh was just started the header is still 0 tall, so this returns at once and
        // the opening scroll runs on. When no refresh was started it closes any header left open.
        resetHeaderHeight();
    }
    
    // 设置HeadView 的底色
    public void setHeadViewBackGroundColor(int resid) {
        if (mHeaderView != null) {
            mHeaderView.setBackGroudColor(resid);
        }
    }
    
    public interface TouchListViewHandleSomeThingListener{
        public void doSomeThingWhenTouch();
        public void doSomeThingWhenScroll(boolean scrollStatus);
    }

    public void setTouchHandleSomeThing(TouchListViewHandleSomeThingListener handleListener){
        this.mTouchSthListener = handleListener;
    }

	private boolean measured = false;
	
	public void setMeasured(boolean measured) {
		this.measured = measured;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (isNoScroll) {
			// measure the full height once, then reuse it
			if (measured) {
				// Reuses the last measured size until setMeasured(false) or setAdapter clears the
				// flag, so later passes skip measuring every row.
				setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
			} else {
				// A large AT_MOST height (Integer.MAX_VALUE >> 2 still fits in a MeasureSpec's
				// size bits) lets ListView measure all rows instead of one screen's worth.
				int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
				super.onMeasure(widthMeasureSpec, expandSpec);
				measured = true;
			}
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

}
