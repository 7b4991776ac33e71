/*
 * Stacks a head frame above a content frame as the scroll view's single child, and resizes the
 * head frame while the user drags down at scroll position 0. onInterceptTouchEvent records where a
 * touch starts and claims downward moves at the top. onTouchEvent turns half the finger's travel
 * into a head height through setHeadHeight, and on release resetHead animates back and then
 * restores wrap-content sizing. mLastY, mZooming, mHeadHeight and mResetAnimator are shared by the
 * touch handlers and the animator, so a new zoom cancels any running spring-back first. Scroll
 * changes, setExternalTitle and initAll all go through updateExternalItems, which subclasses
 * extend.
 */
package com.synerel.vstrip.widget.pulltozoomview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Detail-page scroll view made of a head (a zoom view, usually a cover image, with a header view
 * over its bottom edge) followed by the content view. Pulled down while at the top, the head grows
 * with half the finger's travel, up to twice its height, the zoom view scaling up to fill it, and
 * springs back on release. The background of the external title fades in as the head scrolls away.
 * The listener hears scrollUp(true) when the view scrolls back towards the top and
 * scrollUp(false) when it scrolls on into the content.
 */
public class PullToZoomScrollViewEx extends ScrollView {

    /**
     * Spring-back length in milliseconds, as passed to ValueAnimator.setDuration.
     */
    private static final int RESET_DURATION = 200;

    /**
     * Told the direction of every scroll.
     */
    public interface ScrollUpDown {
        void scrollUp(boolean on);
    }

    private final FrameLayout mHeadContainer;
    private final FrameLayout mContentContainer;
    private View mZoomView;
    private View mHeaderView;
    private View mTitle;
    private ScrollUpDown mScrollUpDown;

    /**
     * Head height captured when a zoom starts; it is the base for the growth, the twofold cap, the
     * scale factor and the spring-back target.
     */
    private int mHeadHeight;
    /**
     * -1 means there is no baseline yet; onTouchEvent then takes the first move's y as the
     * baseline.
     */
    private float mLastY = -1;
    /**
     * Stays set from the first downward move at the top until release, or until the finger returns
     * to the baseline, so upward moves in between shrink the head instead of scrolling.
     */
    private boolean mZooming;
    private ValueAnimator mResetAnimator;

    public PullToZoomScrollViewEx(Context context) {
        this(context, null);
    }

    public PullToZoomScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Head and content sit in separate frames so the head's height can be set without touching
        // the content.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        mHeadContainer = new FrameLayout(context);
        root.addView(mHeadContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentContainer = new FrameLayout(context);
        root.addView(mContentContainer, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(root, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setZoomView(View zoomView) {
        if (mZoomView != null) {
            mHeadContainer.removeView(mZoomView);
        }
        mZoomView = zoomView;
        // Index 0 draws the zoom view beneath the header view, whichever setter is called first or
        // again.
        mHeadContainer.addView(zoomView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setHeaderView(View headerView) {
        if (mHeaderView != null) {
            mHeadContainer.removeView(mHeaderView);
        }
        mHeaderView = headerView;
        // Bottom gravity keeps the header view on the head's bottom edge as the head grows.
        mHeadContainer.addView(headerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void setScrollContentView(View contentView) {
        mContentContainer.removeAllViews();
        mContentContainer.addView(contentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * The title bar over the top of this view whose background fades in with the scroll.
     */
    public void setExternalTitle(View title) {
        mTitle = title;
        updateExternalItems();
    }

    public void setScrollChangeListener(ScrollUpDown listener) {
        mScrollUpDown = listener;
    }

    /**
     * Back to the start: scrolled to the top, head at its normal size, title background clear.
     */
    public void initAll() {
        // Stopped first so that the animator's remaining updates cannot resize the head after it
        // is restored.
        if (mResetAnimator != null) {
            mResetAnimator.cancel();
        }
        mZooming = false;
        mLastY = -1;
        restoreHead();
        scrollTo(0, 0);
        // Called directly because scrollTo reports a scroll change only when the position actually
        // moves.
        updateExternalItems();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // A horizontal-only change is skipped; t below oldt means the view moved back towards the
        // top.
        if (mScrollUpDown != null && t != oldt) {
            mScrollUpDown.scrollUp(t < oldt);
        }
        updateExternalItems();
    }

    /**
     * 0 at the top, 255 once the head has scrolled up to the bottom of the title.
     */
    protected int getHeadAlpha() {
        int titleHeight = mTitle != null ? mTitle.getHeight() : 0;
        int range = mHeadContainer.getHeight() - titleHeight;
        if (range <= 0) {
            // With no range, for example before layout, the alpha jumps straight from 0 to 255.
            return getScrollY() > 0 ? 255 : 0;
        }
        // Multiplying before dividing keeps integer precision. For example, a head of 600 and a
        // title of 100 give a range of 500, and scrollY 250 gives 127.
        return Math.max(0, Math.min(255, getScrollY() * 255 / range));
    }

    protected void setBackgroundAlpha(View view, int alpha) {
        Drawable background = view.getBackground();
        if (background != null) {
            // mutate keeps the alpha change from reaching other views that share the same drawable
            // state.
            background.mutate().setAlpha(alpha);
            view.invalidate();
        }
    }

    /**
     * Brings the views outside this one in line with the scroll position.
     */
    protected void updateExternalItems() {
        if (mTitle != null) {
            setBackgroundAlpha(mTitle, getHeadAlpha());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && getScrollY() == 0
                && ev.getY() - mLastY > 0 && mZoomView != null) {
            // Claiming the gesture sends its remaining events to onTouchEvent instead of a child.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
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
                // The check applies only at scroll position 0; once zooming, upward moves are
                // handled here too.
                if (getScrollY() == 0 && (mZooming || deltaY > 0) && mZoomView != null) {
                    // This starts a zoom: the head's current height becomes the base and this
                    // move's y the baseline, so growth counts from here.
                    if (!mZooming) {
                        if (mResetAnimator != null) {
                            mResetAnimator.cancel();
                        }
                        mZooming = true;
                        mHeadHeight = mHeadContainer.getHeight();
                        mLastY = ev.getY();
                        deltaY = 0;
                    }
                    // With a base of 400, a finger 100 below the baseline gives 450; at 900 below,
                    // the result of 850 is capped to 800.
                    int height = mHeadHeight + (int) (deltaY / 2);
                    if (height <= mHeadHeight) {
                        // The finger is back at or above the baseline, so the zoom ends and the
                        // event falls through to normal scrolling from a fresh baseline.
                        mZooming = false;
                        restoreHead();
                        mLastY = ev.getY();
                    } else {
                        setHeadHeight(Math.min(height, mHeadHeight * 2));
                        // Skipping super keeps the ScrollView from scrolling while the head grows.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (mZooming) {
                    mZooming = false;
                    resetHead();
                    // Skipping super keeps the release from starting a fling.
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeadHeight(int height) {
        ViewGroup.LayoutParams lp = mHeadContainer.getLayoutParams();
        lp.height = height;
        mHeadContainer.setLayoutParams(lp);
        // The guard avoids dividing by zero. Pivoting at the top centre grows the zoom view down
        // and to both sides, so 600 over 400 scales it by 1.5.
        if (mHeadHeight > 0) {
            float scale = height * 1f / mHeadHeight;
            mZoomView.setPivotX(mZoomView.getWidth() / 2f);
            mZoomView.setPivotY(0);
            mZoomView.setScaleX(scale);
            mZoomView.setScaleY(scale);
        }
    }

    private void restoreHead() {
        ViewGroup.LayoutParams lp = mHeadContainer.getLayoutParams();
        // Wrap-content returns the head to its content's own height rather than a fixed number.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mHeadContainer.setLayoutParams(lp);
        if (mZoomView != null) {
            mZoomView.setScaleX(1f);
            mZoomView.setScaleY(1f);
        }
    }

    private void resetHead() {
        // Animates from the current height back to the base. The end listener then swaps the fixed
        // height for wrap-content; it also runs when initAll or a new zoom cancels the animator.
        mResetAnimator = ValueAnimator.ofInt(mHeadContainer.getHeight(), mHeadHeight);
        mResetAnimator.setDuration(RESET_DURATION);
        mResetAnimator.setInterpolator(new DecelerateInterpolator());
        mResetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeadHeight((Integer) animation.getAnimatedValue());
            }
        });
        mResetAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                restoreHead();
            }
        });
        mResetAnimator.start();
    }
}
