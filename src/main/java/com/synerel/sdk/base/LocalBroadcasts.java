package com.synerel.sdk.base;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * In-process broadcasts between the app's screens and managers, sent through the support
 * library's LocalBroadcastManager on the application context. Delivery happens on the main
 * thread after the sender returns.
 */
public class LocalBroadcasts {

    public static void sendLocalBroadcast(String action) {
        sendLocalBroadcast(new Intent(action));
    }

    public static void sendLocalBroadcast(Intent intent) {
        manager().sendBroadcast(intent);
    }

    /**
     * Registers the receiver for the given actions. With no action (null or empty) nothing is
     * registered; null entries are skipped.
     */
    public static void registerLocalReceiver(BroadcastReceiver receiver, String... actions) {
        if (receiver == null || actions == null || actions.length == 0) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        for (String action : actions) {
            if (action != null) {
                filter.addAction(action);
            }
        }
        if (filter.countActions() > 0) {
            manager().registerReceiver(receiver, filter);
        }
    }

    /**
     * Unregisters the receiver; one that was never registered is ignored.
     */
    public static void unregisterLocalReceiver(BroadcastReceiver receiver) {
        if (receiver != null) {
            manager().unregisterReceiver(receiver);
        }
    }

    private static LocalBroadcastManager manager() {
        return LocalBroadcastManager.getInstance(BaseApplication.getAppContext());
    }
}
