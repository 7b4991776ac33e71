package com.synerel.vstrip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports every change of its scroll position to a listener, so another view can
 * follow it.
 */
public class TripScrollView extends ScrollView {

    private OnScrollViewChangedListener mListener;

    /**
     * Receives the new and the old scroll position.
     */
    public interface OnScrollViewChangedListener {
        void onInternalScrollChanged(int curX, int curY, int oldX, int oldY);
    }

    public TripScrollView(Context context) {
        super(context);
    }

    public TripScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollViewChangedListener(OnScrollViewChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onInternalScrollChanged(l, t, oldl, oldt);
        }
    }
}
