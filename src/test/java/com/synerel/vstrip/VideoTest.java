package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.activity.VideoListActivity;
import com.synerel.vstrip.activity.VideoPlayActivity;
import com.synerel.vstrip.activity.WebDetailActivity;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * the video entrance lists the videos; a video's detail page plays it, after the warning on a mobile
 * network; on wifi it plays at once; leaving the warning, or no video, closes the player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void videoFromTheListPlaysAfterTheWarning() throws Exception {
        AppDriver d = new AppDriver();
        d.start(MainMenuActivity.class, new Intent());
        d.click("tv_video");
        assertEquals(VideoListActivity.class, d.current().getClass());
        assertTrue("head and the videos", d.waitFor(() -> d.rows("mListview") == 4, 20000));
        d.touchText("冰岛极光之旅");
        assertEquals(WebDetailActivity.class, d.current().getClass());

        d.callJs("javascriptInterface", "callNativePlay");
        assertEquals(VideoPlayActivity.class, d.current().getClass());
        assertTrue("warning first", ShadowDialog.getLatestDialog().isShowing());
        assertTrue("nothing plays yet", !d.tree().contains("vu1001"));
        d.touchText("继续");
        assertTrue(d.tree().contains("\"vu1001\""));
    }

    @Test
    public void wifiPlaysAtOnceWarningExitAndNoVideoClose() {
        FullInfoEntity video = new FullInfoEntity();
        video.type = "videodetail";
        video.videoUnique = "vu1002";
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AppDriver d = new AppDriver();
        d.start(VideoPlayActivity.class, new Intent().putExtra("transfer_data", video));
        assertTrue(d.tree().contains("\"vu1002\""));
        assertNull("no warning on wifi", ShadowDialog.getLatestDialog());

        shadowOf(cm).setActiveNetworkInfo(mobile);
        AppDriver warned = new AppDriver();
        VideoPlayActivity player = (VideoPlayActivity) warned.start(VideoPlayActivity.class,
                new Intent().putExtra("transfer_data", video));
        warned.touchText("退出");
        assertTrue(player.isFinishing());

        assertNull("without a video the player closes", new AppDriver().start(VideoPlayActivity.class, new Intent()));
    }
}
