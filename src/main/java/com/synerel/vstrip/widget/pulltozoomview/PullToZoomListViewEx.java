package com.synerel.vstrip.widget.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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

    private View mHeadView;
    private View mZoomView;
    private final HeadZoom mZoom = new HeadZoom();

    private MineIndicator mTopIndicator;
    private MineIndicator mHeadIndicator;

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
        mZoom.placeTopIndicator(mTopIndicator, mHeadIndicator);
    }

    private boolean isHeadFullyShown() {
        return mHeadView != null && getFirstVisiblePosition() == 0 && getChildCount() > 0
                && getChildAt(0).getTop() >= getPaddingTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mZoom.onTouchEvent(ev, mZoomView, isHeadFullyShown()) || super.onTouchEvent(ev);
    }
}
