package com.synerel.vstrip.widget.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.synerel.vstrip.R;
import com.synerel.vstrip.widget.MineIndicator;

/**
 * Scroll view of the mine page. Pulled down while at the top, its head image (the view with id
 * iv_zoom inside it) grows with half the finger's travel, up to twice its height, and springs
 * back on release. Of the two tab indicators, the head one scrolls with the content and the top
 * one, which sits over the top of this view, is shown only once the head one has scrolled up to
 * it.
 */
public class MineScrollViewAlpha extends ScrollView {

    private MineIndicator mTopIndicator;
    private MineIndicator mHeadIndicator;

    private View mZoomView;
    private final HeadZoom mZoom = new HeadZoom();

    public MineScrollViewAlpha(Context context) {
        super(context);
    }

    public MineScrollViewAlpha(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps focus away from the views inside, so a list in the content getting focus does not
     * scroll this view to it.
     */
    public void setDescendantFocusability() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setExternalIndicator(MineIndicator topIndicator, MineIndicator headIndicator) {
        mTopIndicator = topIndicator;
        mHeadIndicator = headIndicator;
        mTopIndicator.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateTopIndicator();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateTopIndicator();
    }

    private void updateTopIndicator() {
        if (mTopIndicator == null || mHeadIndicator == null) {
            return;
        }
        mZoom.placeTopIndicator(mTopIndicator, mHeadIndicator);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A downward drag at the top belongs to the zoom, not to a child.
        return mZoom.intercepts(ev, findZoomView(), getScrollY() == 0) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mZoom.onTouchEvent(ev, findZoomView(), getScrollY() == 0) || super.onTouchEvent(ev);
    }

    private View findZoomView() {
        if (mZoomView == null) {
            mZoomView = findViewById(R.id.iv_zoom);
        }
        return mZoomView;
    }
}
