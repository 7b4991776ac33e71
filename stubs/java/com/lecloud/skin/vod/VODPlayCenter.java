// Stand-in for the LeCloud video SDK's com.lecloud.skin.vod.VODPlayCenter (video player): plays nothing.
package com.lecloud.skin.vod;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lecloud.download.control.DownloadCenter;

/**
 * An on-demand video player that plays nothing: its view is a FrameLayout that names the video asked for,
 * and its state stays idle (0; the SDK uses 3 for "paused").
 */
public class VODPlayCenter {

    private final FrameLayout mPlayerView;
    private final TextView mVideoName;

    public VODPlayCenter(Context context, boolean hasSkin) {
        mPlayerView = new FrameLayout(context);
        mVideoName = new TextView(context);
        mVideoName.setTextColor(Color.WHITE);
        mPlayerView.addView(mVideoName, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public View getPlayerView() {
        return mPlayerView;
    }

    public void bindDownload(DownloadCenter downloadCenter) {
    }

    public void playVideo(String userUnique, String videoUnique, String key, String checkCode, String title,
            boolean isBackground) {
        mVideoName.setText(videoUnique);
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
