package com.synerel.vstrip.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of tabs for the topic page; the tabs are the child views given in the layout, in order. A
 * click on a tab reports its position to the listener; the page then calls setCurrentItem, which
 * puts that tab, and only that one, in the selected state.
 */
public class SpecialTopicTabPageIndicator extends LinearLayout implements View.OnClickListener {

    private OnTabSelectedListener mListener;

    /**
     * Receives the position of a clicked tab.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    public SpecialTopicTabPageIndicator(Context context) {
        super(context);
    }

    public SpecialTopicTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setOnClickListener(this);
        }
    }

    public void setOnTabSselectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onClick(View v) {
        int position = indexOfChild(v);
        if (position >= 0 && mListener != null) {
            mListener.onTabSelected(position);
        }
    }
}
