// Stand-in for the SlidingMenu library's com.slidingmenu.lib.SlidingMenu (sliding side menu widget).
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A small sliding menu: the activity's content, with a secondary menu beside it on the right. The menu
 * is hidden until shown; showing it slides the content to the left so that a strip of the content stays
 * visible, and a tap on that strip shows the content again (while sliding is enabled). There is no
 * primary (left) menu, so {@link #toggle()} switches between the content and the secondary menu.
 */
public class SlidingMenu extends FrameLayout {

    /** Attach by wrapping the activity's content view (android.R.id.content). */
    public static final int SLIDING_CONTENT = 1;

    /** Width of the content strip left visible while the menu shows, in dp. */
    private static final int BEHIND_OFFSET_DP = 60;

    /**
     * Called when a menu has been opened.
     */
    public interface OnOpenedListener {
        void onOpened();
    }

    /**
     * Called when the menu has been closed and the content shows.
     */
    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout mContent;
    private final FrameLayout mSecondaryMenu;
    private final int mBehindOffset;
    private boolean mSecondaryMenuShowing;
    private boolean mSlidingEnabled = true;
    private boolean mClosingTouch;
    private OnOpenedListener mOnOpenedListener;
    private OnClosedListener mOnClosedListener;

    public SlidingMenu(Context context) {
        super(context);
        mContent = new FrameLayout(context);
        mSecondaryMenu = new FrameLayout(context);
        mSecondaryMenu.setVisibility(View.INVISIBLE);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSecondaryMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBehindOffset = (int) (BEHIND_OFFSET_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Puts this menu into the activity's view tree in place of its content view (android.R.id.content),
     * which moves into this menu as its content; SLIDING_CONTENT is the only style. Views set later with
     * setContentView still land in the content, so this may be called before or after it. Needs a theme
     * without an action bar (the action bar layout expects the content view as its own child).
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        if (getParent() != null) {
            throw new IllegalStateException("This SlidingMenu appears to already be attached");
        }
        View content = activity.findViewById(android.R.id.content);
        ViewGroup parent = (ViewGroup) content.getParent();
        int index = parent.indexOfChild(content);
        ViewGroup.LayoutParams params = content.getLayoutParams();
        parent.removeViewAt(index);
        mContent.addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        parent.addView(this, index, params);
    }

    /**
     * Inflates the layout as the secondary menu, replacing any earlier one.
     */
    public void setSecondaryMenu(int res) {
        mSecondaryMenu.removeAllViews();
        LayoutInflater.from(getContext()).inflate(res, mSecondaryMenu, true);
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        mOnOpenedListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        mOnClosedListener = listener;
    }

    /**
     * Whether touches on the content can close the menu.
     */
    public void setSlidingEnabled(boolean enabled) {
        mSlidingEnabled = enabled;
    }

    public boolean isMenuShowing() {
        return mSecondaryMenuShowing;
    }

    public boolean isSecondaryMenuShowing() {
        return mSecondaryMenuShowing;
    }

    public void showSecondaryMenu() {
        if (mSecondaryMenuShowing) {
            return;
        }
        mSecondaryMenuShowing = true;
        mSecondaryMenu.setVisibility(View.VISIBLE);
        scrollTo(getMenuWidth(), 0);
        if (mOnOpenedListener != null) {
            mOnOpenedListener.onOpened();
        }
    }

    public void showContent() {
        if (!mSecondaryMenuShowing) {
            return;
        }
        mSecondaryMenuShowing = false;
        scrollTo(0, 0);
        mSecondaryMenu.setVisibility(View.INVISIBLE);
        if (mOnClosedListener != null) {
            mOnClosedListener.onClosed();
        }
    }

    public void toggle() {
        if (isMenuShowing()) {
            showContent();
        } else {
            showSecondaryMenu();
        }
    }

    private int getMenuWidth() {
        return Math.max(getWidth() - mBehindOffset, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int heightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        mContent.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
        int menuWidth = Math.max(width - mBehindOffset, 0);
        mSecondaryMenu.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY), heightSpec);
    }

    /**
     * The content fills this view; the menu lies just right of it.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        mContent.layout(0, 0, width, height);
        mSecondaryMenu.layout(width, 0, width + mSecondaryMenu.getMeasuredWidth(), height);
        scrollTo(mSecondaryMenuShowing ? getMenuWidth() : 0, 0);
    }

    /**
     * While the menu shows, a touch that starts on the visible strip of content is taken, and closes
     * the menu when it ends.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mClosingTouch = mSecondaryMenuShowing && mSlidingEnabled
                    && ev.getX() < getWidth() - getMenuWidth();
        }
        return mClosingTouch || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mClosingTouch) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mClosingTouch = false;
            if (action == MotionEvent.ACTION_UP) {
                showContent();
            }
        }
        return true;
    }
}
