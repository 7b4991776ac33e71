package com.synerel.sdk.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Id of this installation: a random UUID made on first use and kept in the app's preferences, so
 * it stays the same until the app's data is cleared.
 */
public class DeviceUuidFactory {

    private static final String PREFS_FILE = "device_id";

    private static final String PREFS_DEVICE_ID = "device_id";

    private static String sUuid;

    public DeviceUuidFactory(Context context) {
        synchronized (DeviceUuidFactory.class) {
            if (sUuid == null) {
                SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
                String id = prefs.getString(PREFS_DEVICE_ID, null);
                if (id == null) {
                    id = UUID.randomUUID().toString();
                    prefs.edit().putString(PREFS_DEVICE_ID, id).commit();
                }
                sUuid = id;
            }
        }
    }

    public String getDeviceUuid() {
        return sUuid;
    }
}
