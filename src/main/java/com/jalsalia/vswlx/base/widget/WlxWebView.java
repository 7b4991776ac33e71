package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.jalsalia.vswlx.base.widget.scrollview.StickyScrollView;

/**
 * A WebView laid out at its full content height inside a StickyScrollView: when its height
 * changes, the scroll view lays out again so its pinned headers stay in step.
 */
public class WlxWebView extends WebView {

    private StickyScrollView mScrollView;

    public WlxWebView(Context context) {
        super(context);
    }

    public WlxWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(StickyScrollView scrollView) {
        mScrollView = scrollView;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mScrollView != null && h != oldh) {
            mScrollView.requestLayout();
        }
    }
}
