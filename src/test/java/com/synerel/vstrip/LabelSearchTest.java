/*
 * Opens the label drawer from the home screen, picks a label and searches, then checks the result
 * list's first page, its pull-up paging and its type filter. It also checks a hot label reached by
 * scrolling the home list. The second test turns the label request off through the standin.down
 * property and checks that a search with no label is refused without starting an activity; a tap
 * on the failure text then loads the labels. The @After clears the property, so a failing test
 * does not leave the request off for the next one.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.synerel.vstrip.activity.LabelSearchResultActivity;
import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * the label drawer lists the label groups; a chosen label opens the matching posts, which page on pull-up
 * and narrow to one post type through the title's filter; a hot label of the home feed does the same.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LabelSearchTest {

    /**
     * Id name of the result list, used by the row counts and the pull-up below.
     */
    private static final String LIST = "label_search_result_mListview";

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @After
    public void backendUp() {
        System.clearProperty("standin.down");
    }

    /**
     * Starts the home screen, opens the drawer and returns only once a known label shows, so
     * callers can touch labels straight away.
     */
    private static AppDriver openDrawer() {
        AppDriver d = new AppDriver();
        d.start(MainMenuActivity.class, new Intent());
        d.click("show_label_btn");
        assertTrue("labels", d.waitFor(() -> d.tree().contains("\"摄影\""), 20000));
        return d;
    }

    @Test
    public void chosenLabelListsItsPostsPagesAndFiltersByType() {
        AppDriver d = openDrawer();
        d.touchText("摄影");
        d.click("label_search_dosearch");
        assertEquals(LabelSearchResultActivity.class, d.current().getClass());
        assertTrue("first page", d.waitFor(() -> d.rows(LIST) == 30, 20000));
        // The first page holds 30 rows; loadMore is asked to reach 35 rows in all.
        assertTrue("pull-up loads the rest", d.loadMore(LIST, 35));

        d.click("label_search_result_filter");
        d.touchText("视频");
        assertTrue("videos only", d.waitFor(() -> d.rows(LIST) == 2, 20000));
        assertEquals("视频", ((android.widget.TextView) d.view("label_search_result_title")).getText().toString());

        d.back();
        // The hot label sits further down the home list, so the loop scrolls at most five times
        // and stops as soon as the label's text is in the view tree.
        for (int i = 0; i < 5 && !d.tree().contains("\"亲子\""); i++) {
            d.up("mListview");
        }
        d.touchText("亲子");
        assertEquals(LabelSearchResultActivity.class, d.current().getClass());
        assertTrue("a hot label's posts", d.waitFor(() -> d.rows(LIST) == 5, 20000));
    }

    @Test
    public void searchWithoutLabelOnlyAsksForOneAndFailedLabelsRetry() {
        System.setProperty("standin.down", "/mobile-mip/cms/content/getListDetail");
        AppDriver d = new AppDriver();
        d.start(MainMenuActivity.class, new Intent());
        d.click("show_label_btn");
        assertTrue("load failed", d.waitFor(() -> d.tree().contains("加载失败"), 20000));

        d.click("label_search_dosearch");
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        // No activity was started, so the refused search stayed on the home screen.
        assertNull(shadowOf(d.current()).getNextStartedActivity());

        // The property is cleared before the retry tap, so the second request reaches the backend.
        System.clearProperty("standin.down");
        d.touchText("加载失败，点击重试");
        assertTrue("labels after the retry", d.waitFor(() -> d.tree().contains("\"摄影\""), 20000));
    }
}
