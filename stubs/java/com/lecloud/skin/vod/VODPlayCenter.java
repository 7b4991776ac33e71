// Stand-in for the LeCloud video SDK's com.lecloud.skin.vod.VODPlayCenter (video player): plays nothing.
package com.lecloud.skin.vod;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.lecloud.download.control.DownloadCenter;

/**
 * An on-demand video player that plays nothing: its view is an empty FrameLayout and its state stays
 * idle (0; the SDK uses 3 for "paused").
 */
public class VODPlayCenter {

    private final FrameLayout mPlayerView;

    public VODPlayCenter(Context context, boolean hasSkin) {
        mPlayerView = new FrameLayout(context);
    }

    public View getPlayerView() {
        return mPlayerView;
    }

    public void bindDownload(DownloadCenter downloadCenter) {
    }

    public void playVideo(String userUnique, String videoUnique, String key, String checkCode, String title,
            boolean isBackground) {
    }

    public int getCurrentPlayState() {
        return 0;
    }

    public void resumeVideo() {
    }

    public void pauseVideo() {
    }

    public void destroyVideo() {
    }
}
