package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.text.ClipboardManager;
import android.webkit.WebView;

import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.activity.TalentBoxListActivity;
import com.synerel.vstrip.activity.WebDetailActivity;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * the banner's talent box lists its notes under its head and shares its link, and its feed row counts the
 * notes; a 15- link opens a box.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TalentBoxTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void talentBoxFromTheBannerListsAndShares() {
        AppDriver d = new AppDriver();
        d.start(MainMenuActivity.class, new Intent());
        assertTrue("home rows", d.waitFor(() -> d.rows("mListview") > 17, 20000));
        for (int i = 0; i < 5; i++) {
            d.swipe("viewpage");
        }
        d.click("viewpage");
        assertEquals(TalentBoxListActivity.class, d.current().getClass());
        assertTrue("the box's notes", d.waitFor(() -> d.rows("mListview") == 12, 20000));
        assertTrue(d.tree().contains("\"by 小鹿旅行\""));

        d.click("img_right_1");
        d.touchText("复制链接");
        ClipboardManager clip = (ClipboardManager) d.current().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://share.example/d/b7001", clip.getText().toString());

        // Back on the feed, the box's own row further down counts its notes.
        d.back();
        for (int i = 0; i < 10 && !d.tree().contains("\"12篇游记\""); i++) {
            d.up("mListview");
        }
        assertTrue(d.tree().contains("\"12篇游记\""));
    }

    @Test
    public void linkOpensABoxAndAnUnknownBoxFails() {
        FullInfoEntity note = new FullInfoEntity();
        note.postId = "t3001";
        note.type = "talentnote";
        AppDriver d = new AppDriver();
        d.start(WebDetailActivity.class, new Intent().putExtra("transfer_data", note));
        WebView web = (WebView) d.view("m_web_view");
        String link = "http://mip-api.synerel.com/out/15-b7001";
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        d.settle(300);
        assertEquals(TalentBoxListActivity.class, d.current().getClass());
        assertTrue("the box's notes", d.waitFor(() -> d.rows("mListview") == 12, 20000));

        FullInfoEntity unknown = new FullInfoEntity();
        unknown.id = "b0";
        AppDriver failed = new AppDriver();
        failed.start(TalentBoxListActivity.class, new Intent().putExtra("transfer_data", unknown));
        assertTrue(failed.waitFor(() -> failed.tree().contains("加载失败"), 20000));
    }
}
