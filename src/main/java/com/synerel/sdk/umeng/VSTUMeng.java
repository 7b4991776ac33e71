package com.synerel.sdk.umeng;

import android.content.Context;
import android.content.res.Resources;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * The app's calls into Umeng analytics. Most event ids are string resources, so each event keeps
 * one name across the code.
 */
public class VSTUMeng {

    /**
     * Reports the event whose id is the text of the string resource eventResId, with optional
     * attributes (null for none). An id that names no string reports nothing.
     */
    public static void onEvent(Context context, int eventResId, Map<String, String> attributes) {
        String eventId;
        try {
            eventId = context.getString(eventResId);
        } catch (Resources.NotFoundException e) {
            return;
        }
        onEvent(context, eventId, attributes);
    }

    /**
     * Reports the event eventId, with optional attributes (null for none).
     */
    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
        if (attributes == null) {
            MobclickAgent.onEvent(context, eventId);
        } else {
            MobclickAgent.onEvent(context, eventId, attributes);
        }
    }

    public static void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }
}
