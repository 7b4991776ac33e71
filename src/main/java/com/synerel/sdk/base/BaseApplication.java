package com.synerel.sdk.base;

import android.app.Application;
import android.content.Context;

/**
 * Application base of the SDK. It keeps the application for code that has no context at hand.
 */
public class BaseApplication extends Application {

    private static BaseApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    /**
     * @return the application, or null before onCreate has run
     */
    public static Context getAppContext() {
        return sInstance;
    }
}
