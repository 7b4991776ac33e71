/*
 * Wraps a themed loading dialog that opens when loading starts and closes when loading finishes or
 * fails, so it can be handed to any code that reports progress through LoadCallBack.
 */
package com.synerel.vstrip.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager.LayoutParams;

import com.synerel.vstrip.R;

/**
 *自定义提示框
 */
public class CustomProgressDialog extends Dialog implements LoadCallBack {

    private  static CustomProgressDialog customProgressDialog=null;

    public CustomProgressDialog(Context context,int themeResId)
    {
        super(context, themeResId);
    }

    /**
     * Builds a new, separately configured dialog on every call; Back can cancel it, but a tap
     * outside cannot.
     */
    public static CustomProgressDialog getInstance(Context context){
         CustomProgressDialog dialog = new CustomProgressDialog(context,R.style.MySimpleDialog);
         dialog.setCancelable(true);
         dialog.setCanceledOnTouchOutside(false);
         dialog.setContentView(R.layout.trip_loading_dialog);
         LayoutParams lp =dialog.getWindow().getAttributes();
         lp.gravity = Gravity.CENTER;
         return dialog;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void onLoadingStart(){
        show();
    }

    public void onLoadingFinish(){
        // Closing only while showing means a finish or failure report with no earlier start does
        // nothing.
        if(isShowing())
        dismiss();
    }

    /**
     * The failure code and message are ignored; a failure just closes the dialog, as a finish
     * does.
     */
    public void onLoadFail(int msg,String errorMsg){
        if(isShowing())
        dismiss();
    }

}
