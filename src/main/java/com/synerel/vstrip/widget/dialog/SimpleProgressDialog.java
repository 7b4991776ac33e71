package com.synerel.vstrip.widget.dialog;

import android.content.Context;

/**
 * The app's name for the SDK's shared progress spinner, so the app, the selling module and the SDK
 * open and close one and the same spinner.
 */
public class SimpleProgressDialog {

    public static void show(Context context) {
        com.synerel.sdk.customui.dialog.SimpleProgressDialog.show(context);
    }

    public static void dismiss() {
        com.synerel.sdk.customui.dialog.SimpleProgressDialog.dismiss();
    }
}
