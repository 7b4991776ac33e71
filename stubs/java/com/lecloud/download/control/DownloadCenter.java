// Stand-in for the LeCloud video SDK's com.lecloud.download.control.DownloadCenter (video player): downloads nothing.
package com.lecloud.download.control;

import android.content.Context;

/**
 * The SDK's video download manager, one per process; it downloads nothing.
 */
public class DownloadCenter {

    private static DownloadCenter sInstance;

    private DownloadCenter() {
    }

    public static synchronized DownloadCenter getInstances(Context context) {
        if (sInstance == null) {
            sInstance = new DownloadCenter();
        }
        return sInstance;
    }
}
