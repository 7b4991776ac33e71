package com.synerel.vstrip.widget.indicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Underline for a row of tabs that has no ViewPager: the number of parts is given by setCount and
 * the line is moved by calling onPageSelected. A position at or past the count puts the line under
 * the last part (the Mine tab's orders, index 3, shows as the second of two parts).
 */
public class MineUnderlinePageIndicator extends UnderlinePageIndicator {

    private int mCount;

    public MineUnderlinePageIndicator(Context context) {
        super(context);
    }

    public MineUnderlinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCount(int count) {
        mCount = count;
        invalidate();
    }

    @Override
    protected int getPageCount() {
        return mCount;
    }

    @Override
    public void onPageSelected(int position) {
        moveTo(Math.min(position, mCount - 1));
    }
}
