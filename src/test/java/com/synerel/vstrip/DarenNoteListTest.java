/*
 * Drives the app from the main menu into the talent note list through one AppDriver, checking each
 * screen by the class of the current activity. Each step depends on the one before it. The list
 * must show its first page before a note or the portrait can be tapped, and back must return to
 * the list before pull-up paging is checked.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.synerel.vstrip.activity.DarenHomeActivity;
import com.synerel.vstrip.activity.DarenNoteListActivity;
import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.activity.WebDetailActivity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** the talent entrance lists the talent notes; a note opens its detail, a portrait its talent; pull-up pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DarenNoteListTest {

    /**
     * Starts the backend once for the whole class, before any test method runs.
     */
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void notesOpenDetailAndTalentAndPage() {
        AppDriver d = new AppDriver();
        d.start(MainMenuActivity.class, new Intent());
        d.click("tv_talent");
        assertEquals(DarenNoteListActivity.class, d.current().getClass());
        // The count includes the head row, so 31 rows means the head plus 30 notes of the first
        // page.
        assertTrue("head and the first page", d.waitFor(() -> d.rows("mListview") == 31, 20000));

        d.touchText("在圣托里尼看日落");
        assertEquals(WebDetailActivity.class, d.current().getClass());
        d.back();
        d.click("head");
        assertEquals(DarenHomeActivity.class, d.current().getClass());
        d.back();
        // 38 rows after the pull-up means 7 more notes beyond the 31 rows of the first page.
        assertTrue("pull-up loads the rest", d.loadMore("mListview", 38));
    }
}
