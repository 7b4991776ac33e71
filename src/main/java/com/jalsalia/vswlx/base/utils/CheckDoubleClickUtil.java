package com.jalsalia.vswlx.base.utils;

import android.os.SystemClock;

/**
 * Tells a second tap that follows the previous one too closely, so it can be ignored.
 */
public class CheckDoubleClickUtil {

    private static final long MIN_INTERVAL = 500;

    private static long sLastClickTime = 0;

    /**
     * True when less than half a second passed since the last call; every call counts as a tap. The time is
     * the elapsed-time clock, which a change of the wall clock does not move.
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        long interval = now - sLastClickTime;
        sLastClickTime = now;
        return interval >= 0 && interval < MIN_INTERVAL;
    }
}
