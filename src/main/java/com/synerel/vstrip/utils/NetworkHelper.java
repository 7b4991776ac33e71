/*
 * Classifies the active network from the ConnectivityManager's active NetworkInfo: getNetWork maps
 * its type and mobile subtype to one of four numeric levels, and getActiveNetworkInfo turns a
 * missing context, manager or permission into null, which counts as no network.
 */
package com.synerel.vstrip.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Tells the kind of the active network: 0 none, 2 a 2G mobile network, 3 a faster mobile
 * network, 4 WiFi (or a wired network).
 */
public class NetworkHelper {

    private static final int NETWORK_NONE = 0;
    private static final int NETWORK_2G = 2;
    private static final int NETWORK_3G = 3;
    private static final int NETWORK_WIFI = 4;

    public static int getNetWork(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that exists but is not connected counts as none.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        int type = info.getType();
        // Ethernet is grouped with WiFi, so a wired connection reports 4.
        if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
            return NETWORK_WIFI;
        }
        // Only the listed older mobile subtypes count as 2G; any other subtype, unknown ones
        // included, reports 3.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            default:
                return NETWORK_3G;
        }
    }

    static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        try {
            return manager.getActiveNetworkInfo();
        } catch (SecurityException e) {
            // Without the ACCESS_NETWORK_STATE permission the state is unknown.
            return null;
        }
    }
}
