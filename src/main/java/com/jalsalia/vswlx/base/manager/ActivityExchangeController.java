package com.jalsalia.vswlx.base.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalsalia.vswlx.base.model.CacheBean;

/**
 * Opens the module's screens.
 */
public class ActivityExchangeController {

    /** Extra under which goActivity(Context, Class, CacheBean) passes the bean. */
    private static final String EXTRA_CACHE_BEAN = "CacheBean";

    /**
     * Starts the intent; from a context that is not an activity it is started in a new task.
     */
    public static void goActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Starts the activity class with the bean as an extra.
     */
    public static void goActivity(Context context, Class<?> activityClass, CacheBean cacheBean) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(EXTRA_CACHE_BEAN, cacheBean);
        goActivity(context, intent);
    }
}
