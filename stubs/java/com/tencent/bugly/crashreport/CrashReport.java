// Stand-in for the Tencent Bugly SDK's CrashReport (crash reporting): a no-op.
package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Crash reporting entry point; crashes are not collected or sent.
 */
public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
