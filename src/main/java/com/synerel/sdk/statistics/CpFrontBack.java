package com.synerel.sdk.statistics;

import android.app.Activity;

import com.synerel.sdk.statistics.config.CpConfig;

/**
 * Tracks whether the app is in the front. Every activity calls wake from onStart and back from
 * onStop (an activity embedded in another one, whose parent is not null, is left to its parent).
 * When the last started activity stops, the app has gone to the background; when an activity
 * starts while the app is in the background, it has come back, and the wake and back events of
 * CpConfig are recorded.
 * <p>
 * num is 1 while the resumed screen is the one the app came back to (or while the app is
 * leaving), so screens skip their page record then; the next screen started sets it to 0.
 */
public class CpFrontBack {

    /**
     * True while the app is in the front.
     */
    public static boolean isWake = false;

    /**
     * 1 right after a switch between background and front, 0 otherwise.
     */
    public static int num = 0;

    private static int sStartedCount = 0;

    public static void wake(Activity parent, Activity activity) {
        if (parent != null) {
            return;
        }
        sStartedCount++;
        if (!isWake) {
            isWake = true;
            num = 1;
            if (CpConfig.active_backstage_wake != null) {
                CpEvent.trig(CpConfig.active_backstage_wake);
            }
        } else {
            num = 0;
        }
    }

    public static void back(Activity parent, Activity activity) {
        if (parent != null) {
            return;
        }
        if (sStartedCount > 0) {
            sStartedCount--;
        }
        if (sStartedCount == 0 && isWake) {
            isWake = false;
            num = 1;
            if (CpConfig.active_switching_back != null) {
                CpEvent.trig(CpConfig.active_switching_back);
            }
        }
    }

    /**
     * @return true while the resumed screen is the one the app just came back to
     */
    public static boolean isAwake() {
        return num == 1;
    }
}
