package com.jalsalia.vswlx.base.constants;

import android.content.Context;

import com.synerel.sdk.custom.PayCreator;
import com.jalsalia.vswlx.base.TravelBaseApplication;
import com.jalsalia.vswlx.view.pay.PayController;
import com.jalsalia.vswlx.view.pay.PayManager;

/**
 * Entry point of the selling module inside a host app: keeps the debug flag, picks the API hosts
 * for it, holds the application context the module's classes read and registers the module's pay
 * manager and controller with the SDK.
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
        PayCreator.setPayManager(new PayManager());
        PayCreator.setPayController(new PayController());
    }

    public static boolean isDebug() {
        return sDebug;
    }
}
