// Stand-in for the LeCloud video SDK's com.lecloud.common.base.util.Logger (video player): writes to android.util.Log.
package com.lecloud.common.base.util;

import android.util.Log;

/**
 * The SDK's log.
 */
public class Logger {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
