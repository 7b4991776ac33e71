// Stand-in for the Umeng analytics SDK's AnalyticsConfig (analytics): every call is a no-op.
package com.umeng.analytics;

/**
 * Analytics configuration; the app key and channel are ignored.
 */
public class AnalyticsConfig {

    public static void setAppkey(String key) {
    }

    public static void setChannel(String channel) {
    }
}
