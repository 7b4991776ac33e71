package com.synerel.vstrip.widget.pulltozoomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListView;

import com.synerel.vstrip.R;
import com.synerel.vstrip.widget.MineIndicator;

/**
 * ListView with a head row taken from the layout given by the listHeadView attribute. Pulled down
 * while the head shows in full, the head's image (the view with id iv_zoom in it) grows with half
 * the finger's travel, up to twice its height, and springs back on release. Of the two tab
 * indicators, the head one scrolls with the list and the top one, which sits over the top of the
 * list, is shown only once the head one has scrolled up to it.
 */
public class PullToZoomListViewEx extends ListView implements AbsListView.OnScrollListener {

    private static final int RESET_DURATION = 200;

    private View mHeadView;
    private View mZoomView;
    private int mZoomHeight;
    private float mLastY = -1;
    private boolean mZooming;

    private MineIndicator mTopIndicator;
    private MineIndicator mHeadIndicator;
    private final int[] mHeadLocation = new int[2];
    private final int[] mTopLocation = new int[2];

    public PullToZoomListViewEx(Context context) {
        super(context);
        super.setOnScrollListener(this);
    }

    public PullToZoomListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
        int headLayout = 0;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("listHeadView".equals(attrs.getAttributeName(i))) {
                headLayout = attrs.getAttributeResourceValue(i, 0);
            }
        }
        if (headLayout != 0) {
            mHeadView = LayoutInflater.from(context).inflate(headLayout, this, false);
            addHeaderView(mHeadView, null, false);
            mZoomView = mHeadView.findViewById(R.id.iv_zoom);
        }
    }

    public void setExternalIndicator(MineIndicator topIndicator, MineIndicator headIndicator) {
        mTopIndicator = topIndicator;
        mHeadIndicator = headIndicator;
        mTopIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mTopIndicator == null || mHeadIndicator == null) {
            return;
        }
        if (mHeadView != null && firstVisibleItem > 0) {
            // The head row, and its indicator with it, has left the list.
            mTopIndicator.setVisibility(View.VISIBLE);
            return;
        }
        mHeadIndicator.getLocationInWindow(mHeadLocation);
        mTopIndicator.getLocationInWindow(mTopLocation);
        mTopIndicator.setVisibility(mHeadLocation[1] <= mTopLocation[1] ? View.VISIBLE : View.INVISIBLE);
    }

    private boolean isHeadFullyShown() {
        return mHeadView != null && getFirstVisiblePosition() == 0 && getChildCount() > 0
                && getChildAt(0).getTop() >= getPaddingTop();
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
                if (mZoomView != null && isHeadFullyShown() && (mZooming || deltaY > 0)) {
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
