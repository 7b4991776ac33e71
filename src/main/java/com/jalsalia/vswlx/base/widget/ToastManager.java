package com.jalsalia.vswlx.base.widget;

import android.content.Context;

/**
 * The widget-package name of the module's toast, for the screens that import it from here.
 */
public class ToastManager {

    public static void show(Context context, String message) {
        com.jalsalia.vswlx.base.manager.ToastManager.show(context, message);
    }
}
