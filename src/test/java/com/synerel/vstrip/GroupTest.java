/*
 * Drives the home feed into a group page through AppDriver and checks the group's row count and
 * texts, then goes back and opens the picks' list from the same home screen. The second test opens
 * the group page directly with an entity that has only a title, and expects the failure text and
 * no rows.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.synerel.vstrip.activity.GroupActivity;
import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** a hot picks group lists the group's items under its head; the picks' "more" lists all of today's picks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GroupTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void hotPicksGroupAndTodaysPicks() {
        AppDriver d = new AppDriver();
        d.start(MainMenuActivity.class, new Intent());
        // waitFor polls the condition for up to 20000 ms, so the tap below comes only once more
        // than 17 home rows have arrived.
        assertTrue("home rows", d.waitFor(() -> d.rows("mListview") > 17, 20000));
        d.up("mListview");
        d.click("selection_theme_img");
        assertEquals(GroupActivity.class, d.current().getClass());
        // Four rows are the group's head plus its three items; the wait covers the group page's
        // own load.
        assertTrue("head and the three items of the group", d.waitFor(() -> d.rows("mListview") == 4, 20000));
        assertTrue(d.tree().contains("\"滑雪专题\"") && d.tree().contains("\"北海道滑雪6日游\""));

        d.back();
        d.click("tv_more");
        assertEquals(GroupActivity.class, d.current().getClass());
        // There is no wait here, so the picks' page must already hold its seven rows when it
        // opens: one head plus six picks.
        assertEquals("head and the six picks", 7, d.rows("mListview"));
        assertTrue(d.tree().contains("\"今日推荐\""));
    }

    @Test
    public void groupWithoutLinkShowsLoadFailed() {
        FullInfoEntity group = new FullInfoEntity();
        group.title = "滑雪专题";
        AppDriver d = new AppDriver();
        // The entity carries only a title, so the page has no link to load from and must end on
        // the failure text with an empty list.
        d.start(GroupActivity.class, new Intent().putExtra("transfer_data", group));
        assertTrue(d.tree().contains("加载失败"));
        assertEquals(0, d.rows("mListview"));
    }
}
