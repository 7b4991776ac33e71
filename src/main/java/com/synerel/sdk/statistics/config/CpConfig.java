package com.synerel.sdk.statistics.config;

/**
 * Settings of the app's own statistics (CpPage, CpEvent, CpFrontBack), filled by the host app at
 * start-up and on session changes. Every record takes the user, place and channel fields as they
 * are when it is made.
 */
public class CpConfig {

    /**
     * Prefix of page names; setAppShort adds the app's short name.
     */
    public static String page_prefix = "page_";

    /**
     * Prefix of event names; setAppShort adds the app's short name.
     */
    public static String event_prefix = "active_";

    public static String app_name;

    public static String longitude;

    public static String latitude;

    public static String location;

    public static String app_source;

    public static String campain_id;

    public static String warehouse;

    public static String userid;

    public static String vipruid;

    /**
     * Name of the event recorded when the app comes back to the front.
     */
    public static String active_backstage_wake;

    /**
     * Name of the event recorded when the app goes to the background.
     */
    public static String active_switching_back;

    /**
     * Added to the device clock for every record time, in milliseconds.
     */
    public static long time_deviation = 0;

    /**
     * Puts the app's short name into the page and event prefixes, e.g. "abc" gives "page_abc_"
     * and "active_abc_".
     */
    public static void setAppShort(String appShort) {
        page_prefix = "page_" + appShort + "_";
        event_prefix = "active_" + appShort + "_";
    }
}
