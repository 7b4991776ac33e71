package com.synerel.sdk.customui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * One "loading" spinner shared by the app, the selling module and the SDK. At most one is up at a time: show on the activity that already
 * shows it does nothing, show on another activity replaces it, and dismiss closes whichever is
 * up. A context that is not a running Activity cannot hold a dialog and shows nothing. The back
 * key closes the spinner; a touch outside does not.
 */
public class SimpleProgressDialog {

    private static Dialog sDialog;
    private static Activity sOwner;

    public static void show(Context context) {
        if (sDialog != null && sDialog.isShowing() && sOwner == context) {
            return;
        }
        dismiss();
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (80 * density);
        FrameLayout box = new FrameLayout(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xB3000000);
        bg.setCornerRadius(8 * density);
        box.setBackgroundDrawable(bg);
        ProgressBar progress = new ProgressBar(context);
        box.addView(progress, new FrameLayout.LayoutParams(size / 2, size / 2, Gravity.CENTER));
        dialog.setContentView(box, new FrameLayout.LayoutParams(size, size));

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        sDialog = dialog;
        sOwner = (Activity) context;
    }

    public static void dismiss() {
        Dialog dialog = sDialog;
        sDialog = null;
        sOwner = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // The window went away with its destroyed activity; nothing is left to close.
            }
        }
    }
}
