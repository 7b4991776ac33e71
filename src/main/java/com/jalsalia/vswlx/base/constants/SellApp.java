package com.jalsalia.vswlx.base.constants;

import android.content.Context;

import com.jalsalia.vswlx.base.TravelBaseApplication;

/**
 * Entry point of the selling module inside a host app: keeps the debug flag, picks the API hosts
 * for it and holds the application context the module's classes read.
 */
public class SellApp {

    private static boolean sDebug = false;

    /**
     * Called once from the host application's onCreate, after the SDK key and secret are set.
     */
    public static void init(Context context, boolean isDebug) {
        sDebug = isDebug;
        TravelBaseApplication.init(context.getApplicationContext());
        ApiConfig.init(isDebug);
    }

    public static boolean isDebug() {
        return sDebug;
    }
}
