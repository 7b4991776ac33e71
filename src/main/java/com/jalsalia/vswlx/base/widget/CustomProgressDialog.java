/*
 * Provides a centred loading dialog that a loader drives through the LoadCallBack callbacks: it
 * shows when loading starts and closes when loading finishes or fails. getInstance builds a new
 * dialog on each call with the loading layout and style.
 */
package com.jalsalia.vswlx.base.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.interfaces.LoadCallBack;

public class CustomProgressDialog extends Dialog implements LoadCallBack {


    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }


    private static CustomProgressDialog customProgressDialog = null;


    public static CustomProgressDialog getInstance(Context context) {
        CustomProgressDialog instance = new CustomProgressDialog(context, R.style.MySimpleDialog);
        // Back can cancel the dialog, but touches outside it do not.
        instance.setCancelable(true);
        instance.setCanceledOnTouchOutside(false);
        instance.setContentView(R.layout.travel_loading_dialog);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        return instance;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    public void onLoadingStart() {
        show();
    }


    @Override
    public void onLoadingFinish() {
        // Dismisses only when showing, so a finish after the dialog is already closed does
        // nothing.
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onLoadFail(int code, String msg) {
        if (isShowing()) {
            dismiss();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Replaces the layout set in getInstance with another loading layout.
     */
    public void setProgressContentView(int layoutResID) {
        setContentView(layoutResID);
    }
}
