package com.synerel.vstrip.widget.pulltozoomview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull-to-zoom scroll view of the topic page. Besides the title, it drives two tab indicators:
 * the main one scrolls with the head, and the stand-in one, which sits fixed under the title, is
 * shown only once the main one has scrolled up to it. The backgrounds of the title and of both
 * indicators fade in together as the head scrolls away.
 */
public class SpecialTopicScrollView extends PullToZoomScrollViewEx {

    private View mMainIndicator;
    private View mTempIndicator;
    private final int[] mMainLocation = new int[2];
    private final int[] mTempLocation = new int[2];

    public SpecialTopicScrollView(Context context) {
        super(context);
    }

    public SpecialTopicScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps focus away from the views inside, so a list or web view in the content getting focus
     * does not scroll this view to it.
     */
    public void setDescendantFocusability() {
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setExternalItems(View mainIndicator, View tempIndicator, View title) {
        mMainIndicator = mainIndicator;
        mTempIndicator = tempIndicator;
        mTempIndicator.setVisibility(View.INVISIBLE);
        setExternalTitle(title);
    }

    /**
     * Back to the start, with the stand-in indicator hidden.
     */
    public void initScrollView() {
        initAll();
        if (mTempIndicator != null) {
            mTempIndicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateExternalItems();
    }

    @Override
    protected void updateExternalItems() {
        super.updateExternalItems();
        if (mMainIndicator == null || mTempIndicator == null) {
            return;
        }
        int alpha = getHeadAlpha();
        setBackgroundAlpha(mMainIndicator, alpha);
        setBackgroundAlpha(mTempIndicator, alpha);
        if (getScrollY() == 0) {
            mTempIndicator.setVisibility(View.INVISIBLE);
            return;
        }
        mMainIndicator.getLocationInWindow(mMainLocation);
        mTempIndicator.getLocationInWindow(mTempLocation);
        mTempIndicator.setVisibility(mMainLocation[1] <= mTempLocation[1] ? View.VISIBLE : View.INVISIBLE);
    }
}
