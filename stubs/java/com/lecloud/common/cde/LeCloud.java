// Stand-in for the LeCloud video SDK's com.lecloud.common.cde.LeCloud (video player): a no-op.
package com.lecloud.common.cde;

import android.content.Context;

/**
 * Start and stop of the SDK's streaming service; nothing is started.
 */
public class LeCloud {

    public static void init(Context context) {
    }

    public static void destory() {
    }
}
