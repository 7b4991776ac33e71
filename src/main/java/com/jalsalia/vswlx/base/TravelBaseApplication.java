package com.jalsalia.vswlx.base;

import android.content.Context;

import com.jalsalia.vswlx.base.model.LocationCityModel;

/**
 * Application-wide state of the selling module: the application context and the last located
 * city. Filled by SellApp.init, since the module runs inside the host app's Application.
 */
public class TravelBaseApplication {

    private static Context sAppContext;
    private static TravelBaseApplication sApp = new TravelBaseApplication();

    private LocationCityModel mCityModel = new LocationCityModel();

    public static void init(Context context) {
        sAppContext = context;
    }

    public static Context getAppContext() {
        return sAppContext;
    }

    public static TravelBaseApplication getApp() {
        return sApp;
    }

    public LocationCityModel getCityModel() {
        return mCityModel;
    }
}
