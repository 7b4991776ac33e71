package com.jalsalia.vswlx.base.widget.scrollview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * A ScrollView that pins section headers: a descendant whose tag is "sticky" is drawn at the top
 * once it scrolls past it, until the next sticky view pushes it out, and taps on the pinned copy
 * go to the header. It also reports the gesture to an OnScrollUpOrDownListener, including how far
 * the content is pulled down while already at the top.
 */
public class StickyScrollView extends ScrollView {

    public static final String STICKY_TAG = "sticky";

    /**
     * Told about touches and scrolling.
     */
    public interface OnScrollUpOrDownListener {
        /** A finger went down. */
        void onActionDown();

        /** The scroll position changed. */
        void onScrollChangge(int scrollY);

        /** The finger moved down by value pixels while the content sat at its top. */
        void onScrollMoveDistance(int value);

        /** The gesture ended; anything stretched by the pull should go back. */
        void onResetMeasure();

        /**
         * The finger went up. isRefresh: the content was pulled down past the refresh distance
         * while at its top. isUp: the finger ended above where it went down.
         */
        void onActionUp(boolean isRefresh, boolean isUp);
    }

    /** Pull, in pixels, past which releasing counts as a refresh. */
    private static final int REFRESH_DISTANCE = 150;

    private OnScrollUpOrDownListener mListener;
    private ArrayList<View> mStickyViews = new ArrayList<View>();
    private View mCurrentSticky;
    private int mStickyOffset;
    private boolean mRedirectTouchToSticky;

    private float mDownY;
    private float mLastY;
    private int mPullDistance;

    public StickyScrollView(Context context) {
        super(context);
    }

    public StickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollUpOrDownListener(OnScrollUpOrDownListener listener) {
        mListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Tags change when sections are shown or hidden, which always asks for a new layout.
        mStickyViews.clear();
        if (getChildCount() > 0) {
            findStickyViews(getChildAt(0));
        }
        updateCurrentSticky();
    }

    private void findStickyViews(View view) {
        if (view.getVisibility() == VISIBLE && STICKY_TAG.equals(view.getTag())) {
            mStickyViews.add(view);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                findStickyViews(group.getChildAt(i));
            }
        }
    }

    /**
     * Top of a descendant in the scrolled content's coordinates.
     */
    private int getTopInContent(View view) {
        int top = view.getTop();
        View parent = (View) view.getParent();
        while (parent != this && parent != null) {
            top += parent.getTop();
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        return top;
    }

    private int getLeftInContent(View view) {
        int left = view.getLeft();
        View parent = (View) view.getParent();
        while (parent != this && parent != null) {
            left += parent.getLeft();
            parent = parent.getParent() instanceof View ? (View) parent.getParent() : null;
        }
        return left;
    }

    private void updateCurrentSticky() {
        View current = null;
        View next = null;
        int scrollY = getScrollY();
        for (View view : mStickyViews) {
            int top = getTopInContent(view);
            if (top <= scrollY) {
                if (current == null || top > getTopInContent(current)) {
                    current = view;
                }
            } else if (next == null || top < getTopInContent(next)) {
                next = view;
            }
        }
        mCurrentSticky = current;
        mStickyOffset = 0;
        if (current != null && next != null) {
            int overlap = getTopInContent(next) - scrollY - current.getHeight();
            mStickyOffset = Math.min(0, overlap);
        }
        invalidate();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateCurrentSticky();
        if (mListener != null) {
            mListener.onScrollChangge(t);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mCurrentSticky != null) {
            canvas.save();
            canvas.translate(getLeftInContent(mCurrentSticky), getScrollY() + mStickyOffset);
            canvas.clipRect(0, 0, mCurrentSticky.getWidth(), mCurrentSticky.getHeight());
            mCurrentSticky.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        trackGesture(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mRedirectTouchToSticky = mCurrentSticky != null
                    && ev.getY() >= mStickyOffset
                    && ev.getY() <= mStickyOffset + mCurrentSticky.getHeight();
        }
        if (mRedirectTouchToSticky && mCurrentSticky != null) {
            MotionEvent event = MotionEvent.obtain(ev);
            event.offsetLocation(-getLeftInContent(mCurrentSticky), -mStickyOffset);
            mCurrentSticky.dispatchTouchEvent(event);
            event.recycle();
            invalidate();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mRedirectTouchToSticky = false;
            }
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Reports the gesture to the listener, whoever ends up handling the touch.
     */
    private void trackGesture(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            onGestureDown(ev);
            break;
        case MotionEvent.ACTION_MOVE:
            float y = ev.getY();
            int dy = (int) (y - mLastY);
            mLastY = y;
            if (getScrollY() == 0 && dy > 0) {
                mPullDistance += dy;
                if (mListener != null) {
                    mListener.onScrollMoveDistance(dy);
                }
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (mListener != null) {
                mListener.onResetMeasure();
                mListener.onActionUp(mPullDistance > REFRESH_DISTANCE, ev.getY() < mDownY);
            }
            mPullDistance = 0;
            break;
        default:
            break;
        }
    }

    private void onGestureDown(MotionEvent ev) {
        mDownY = ev.getY();
        mLastY = mDownY;
        mPullDistance = 0;
        if (mListener != null) {
            mListener.onActionDown();
        }
    }
}
