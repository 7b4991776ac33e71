package com.jalsalia.vswlx.base.widget.scrollview.overscrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView whose content can be pulled a little past its top and bottom and springs back.
 * Its two listener interfaces are what a screen implements to follow such pulls.
 */
public class OverScrollView extends ScrollView {

    /** Farthest the content may be pulled past an end, in dp. */
    private static final int MAX_OVER_SCROLL_DP = 80;

    /**
     * Told when a pull past the top (header) or the bottom (footer) is made.
     */
    public interface OverScrollListener {
        void headerScroll();

        void footerScroll();
    }

    /**
     * Told each step of a pull past an end, and when it is let go.
     */
    public interface OverScrollTinyListener {
        void scrollDistance(int lastDistance, int totalDistance);

        void scrollLoosen();
    }

    private int mMaxOverScroll;

    public OverScrollView(Context context) {
        super(context);
        init(context);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mMaxOverScroll = (int) (MAX_OVER_SCROLL_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                maxOverScrollX, mMaxOverScroll, isTouchEvent);
    }
}
