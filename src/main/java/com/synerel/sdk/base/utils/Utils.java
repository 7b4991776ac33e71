/*
 * Answers two device questions for the SDK. The first is whether either of two app packages is
 * installed: the package manager is asked for the package, and a not-found error counts as absent.
 * The second is what kind of network is connected: the active network's type and mobile subtype
 * are mapped to a label. All methods are static and keep no state.
 */
package com.synerel.sdk.base.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Device checks of the SDK: whether the Alipay apps are installed, and the kind of network.
 */
public class Utils {

    /**
     * Package of the Alipay wallet app.
     */
    private static final String ALIPAY_CLIENT_PACKAGE = "com.eg.android.AlipayGphone";

    /**
     * Package of the stand-alone Alipay payment service (MSP).
     */
    private static final String ALIPAY_MSP_PACKAGE = "com.alipay.android.app";

    public static boolean isExistClient(Context context) {
        return isInstalled(context, ALIPAY_CLIENT_PACKAGE);
    }

    public static boolean isExistMsp(Context context) {
        return isInstalled(context, ALIPAY_MSP_PACKAGE);
    }

    /**
     * Flag 0 asks for no extra package details, because only whether the lookup succeeds matters,
     * so the returned info is dropped.
     */
    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException is how the package manager reports a package that is not
            // installed, so it maps to false; other exceptions are not caught here.
            return false;
        }
    }

    /**
     * @return "WIFI", "2G", "3G", "4G", "5G", "MOBILE" (another mobile kind), "OTHER", or null
     *         without a connected network
     */
    public static String getNetWorkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service also yields null info, so that case falls into the null
        // return below instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return null;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Any connected type that is neither Wi-Fi nor mobile, for example Ethernet, is reported
        // as OTHER without looking at the subtype.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "OTHER";
        }
        // The subtype is read as a radio generation only once the type is known to be TYPE_MOBILE,
        // which the two checks above ensure; for example, NETWORK_TYPE_HSPAP lands in the 3G
        // group.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            // Subtypes not listed, such as NETWORK_TYPE_UNKNOWN, still report a mobile connection,
            // only without a generation.
            default:
                return "MOBILE";
        }
    }
}
