/*
 * Starts the main menu, switches to the destinations tab and waits for its first page of
 * recommended places, then taps a row's title and checks which detail page it opens.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.activity.WebDetailActivity;
import com.synerel.vstrip.launch.AppDriver;
import com.synerel.vstrip.model.entity.FullInfoEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** the destinations tab opens on the recommended places from the backend; a row opens its detail page. */
@RunWith(RobolectricTestRunner.class)
public class RecommendedPlacesTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void picksListAPageAndARowOpensItsDetail() {
        AppDriver d = new AppDriver();
        d.start(MainMenuActivity.class, new Intent());
        d.click("main_dest_scen");
        ListView list = (ListView) d.find("mListview");
        // Data rows are counted by taking header and footer views from the adapter count; the
        // first page is ten rows.
        assertTrue("the first page of picks", d.waitFor(() -> list.getAdapter().getCount()
                - list.getHeaderViewsCount() - list.getFooterViewsCount() == 10, 20000));
        // Looks in the driver's view-tree text for the topic row's id and the quoted title.
        assertTrue("a topic row shows its title", d.tree().contains("id/txt_topic") && d.tree().contains("\"夏日海岛全攻略\""));

        d.click("title");
        assertTrue(d.current() instanceof WebDetailActivity);
        // The tapped row's entity reaches the detail page as the transfer_data extra, and its post
        // id names the place.
        FullInfoEntity opened = (FullInfoEntity) d.current().getIntent().getSerializableExtra("transfer_data");
        assertEquals("d2001", opened.postId);
    }
}
