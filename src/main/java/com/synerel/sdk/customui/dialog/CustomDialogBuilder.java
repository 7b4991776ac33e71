package com.synerel.sdk.customui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds a message dialog with up to three buttons: left (negative), middle (neutral) and right
 * (positive). Every button closes the dialog after its listener (which may be null) runs.
 */
public class CustomDialogBuilder {

    private final AlertDialog.Builder mBuilder;

    private final Context mContext;

    public CustomDialogBuilder(Context context) {
        mContext = context;
        mBuilder = new AlertDialog.Builder(context);
    }

    public CustomDialogBuilder text(int textResId) {
        return text(mContext.getString(textResId));
    }

    public CustomDialogBuilder text(String text) {
        mBuilder.setMessage(text);
        return this;
    }

    public CustomDialogBuilder leftBtn(String label, DialogInterface.OnClickListener listener) {
        mBuilder.setNegativeButton(label, listener);
        return this;
    }

    public CustomDialogBuilder midBtn(int labelResId, DialogInterface.OnClickListener listener) {
        mBuilder.setNeutralButton(labelResId, listener);
        return this;
    }

    public CustomDialogBuilder rightBtn(String label, DialogInterface.OnClickListener listener) {
        mBuilder.setPositiveButton(label, listener);
        return this;
    }

    public AlertDialog build() {
        return mBuilder.create();
    }
}
