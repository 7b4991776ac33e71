package com.synerel.vstrip.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts a service again and again at a fixed interval, until stopped. One polling per service
 * class: a new start replaces the running one. The timing runs on the main thread (an alarm
 * cannot repeat faster than once a minute), so polling lasts while the app process lives.
 */
public class PollingUtils {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static final Map<Class<?>, Runnable> POLLS = new HashMap<Class<?>, Runnable>();

    /**
     * @param context any context
     * @param seconds the interval; the first start comes after one interval
     * @param cls     the service to start
     * @param intent  the start intent (action and extras); its component is set to cls
     */
    public static synchronized void startPollingService(Context context, int seconds, final Class<?> cls, Intent intent) {
        cancel(cls);
        final Context appContext = context.getApplicationContext();
        final Intent serviceIntent = new Intent(intent);
        serviceIntent.setClass(appContext, cls);
        final long interval = Math.max(1, seconds) * 1000L;
        Runnable poll = new Runnable() {
            @Override
            public void run() {
                try {
                    appContext.startService(serviceIntent);
                } catch (IllegalStateException e) {
                    // The app is in the background, where services may not be started: this
                    // round is skipped.
                }
                synchronized (PollingUtils.class) {
                    if (POLLS.get(cls) == this) {
                        HANDLER.postDelayed(this, interval);
                    }
                }
            }
        };
        POLLS.put(cls, poll);
        HANDLER.postDelayed(poll, interval);
    }

    /**
     * Ends the polling of the service and stops the service.
     */
    public static synchronized void stopPollingService(Context context, Class<?> cls, Intent intent) {
        cancel(cls);
        Intent serviceIntent = new Intent(intent);
        serviceIntent.setClass(context.getApplicationContext(), cls);
        context.getApplicationContext().stopService(serviceIntent);
    }

    private static void cancel(Class<?> cls) {
        Runnable poll = POLLS.remove(cls);
        if (poll != null) {
            HANDLER.removeCallbacks(poll);
        }
    }
}
