package com.jalsalia.vswlx.base.widget.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Base of the module's pop-up windows: the content comes from the layout a subclass names, and
 * the window drops down under an anchor view, full width, closing on a tap outside.
 */
public abstract class CustomPopWindow {

    /**
     * Told which item of the window was picked.
     */
    public interface SelectClick {
        void finishSelect(int selectIndex);
    }

    protected View mContentView;
    protected PopupWindow mPopupWindow;
    protected View mAnchorView;
    protected SelectClick mSelectClick;

    public CustomPopWindow(Context context) {
        mContentView = LayoutInflater.from(context).inflate(getLayoutID(), null);
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
    }

    /**
     * The layout of the window's content.
     */
    public abstract int getLayoutID();

    /**
     * A background is needed for taps outside to close the window.
     */
    public void setBgroundDrawable(Drawable drawable) {
        mPopupWindow.setBackgroundDrawable(drawable);
    }

    public void setAnchorView(View anchorView) {
        mAnchorView = anchorView;
    }

    public void setOnItemClickListener(SelectClick selectClick) {
        mSelectClick = selectClick;
    }

    /**
     * Shows the window under the anchor view.
     */
    public void showPopWindow() {
        mPopupWindow.showAsDropDown(mAnchorView);
    }
}
