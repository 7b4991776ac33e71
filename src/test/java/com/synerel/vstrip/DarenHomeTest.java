/*
 * Opens a talent's home screen on a fixed 360x640dp xhdpi screen, passing a FullInfoEntity with
 * only userId set. The backend is started once per class. One test pages through the notes list,
 * 30 rows and then 33 after loading more, and copies the share link to the clipboard. The other
 * uses an unknown id and expects the failure view and the empty-link toast.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.View;

import com.synerel.vstrip.activity.DarenHomeActivity;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** a talent's home page shows the talent and pages through the notes; share copies its link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DarenHomeTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    private static AppDriver open(String userId) {
        FullInfoEntity talent = new FullInfoEntity();
        talent.userId = userId;
        AppDriver d = new AppDriver();
        d.start(DarenHomeActivity.class, new Intent().putExtra("transfer_data", talent));
        return d;
    }

    @Test
    public void talentPagesRefreshesAndShares() {
        AppDriver d = open("u9001");
        // The first page holds thirty rows; loadMore pulls up and expects 33 in all.
        assertTrue("first page", d.waitFor(() -> d.rows("mListview") == 30, 20000));
        assertTrue(d.tree().contains("\"小鹿旅行的游记\"") && d.tree().contains("\"英文名：Deer\""));
        assertTrue("pull-up shows the next page", d.loadMore("mListview", 33));

        d.click("img_right_1");
        // touchText taps the 复制链接 entry of the share panel opened by img_right_1.
        d.touchText("复制链接");
        ClipboardManager clip = (ClipboardManager) d.current().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://share.example/talent/u9001", clip.getText().toString());
    }

    @Test
    public void unknownTalentShowsLoadFailedAndNoShare() {
        AppDriver d = open("nobody");
        assertTrue(d.waitFor(() -> d.view("load_fail_view").getVisibility() == View.VISIBLE, 20000));
        // On failure, the list is GONE rather than just hidden.
        assertEquals(View.GONE, d.view("mListview").getVisibility());
        d.click("img_right_1");
        // With no talent loaded there is no link, so share shows 分享链接为空 instead of a panel.
        assertEquals("分享链接为空，请重试！", ShadowToast.getTextOfLatestToast());
    }
}
