// Stand-in for the LeCloud video SDK's com.lecloud.common.base.util.LogUtils (video player): a no-op.
package com.lecloud.common.base.util;

/**
 * The SDK's log files; there are none to clear.
 */
public class LogUtils {

    public static void clearLog() {
    }
}
