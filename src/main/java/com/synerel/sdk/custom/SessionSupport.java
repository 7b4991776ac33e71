package com.synerel.sdk.custom;

import android.content.Context;

/**
 * The support the account pages call into for progress and error UI.
 */
public class SessionSupport {

    private static ISDKSupport sSessionSupport = new DefaultSDKSupport();

    public static void showProgress(Context context) {
        sSessionSupport.showProgress(context);
    }

    public static void hideProgress(Context context) {
        sSessionSupport.hideProgress(context);
    }

    public static void showError(Context context, String error) {
        sSessionSupport.showError(context, error);
    }
}
