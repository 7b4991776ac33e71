// Stand-in for the Umeng analytics SDK's MobclickAgent (analytics): every call is a no-op.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Page, session and event reporting; nothing is recorded or sent.
 */
public class MobclickAgent {

    public static void openActivityDurationTrack(boolean enable) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }
}
