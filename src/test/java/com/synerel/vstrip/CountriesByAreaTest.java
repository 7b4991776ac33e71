/*
 * Opens the destinations tab of the main menu and waits for the backend's six areas in the side
 * panel. It then chooses 欧洲 and checks the country list and the panel handle. Finally it reads the
 * DestinationScen cache back to confirm the choice was stored. DestinationScen is reached through
 * getInstance, so the area read back is whatever the app saved during this test.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;

import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.launch.AppDriver;
import com.synerel.vstrip.logic.DestinationScen;
import com.synerel.vstrip.utils.filecache.ICacheCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * the side panel lists the areas from the backend; choosing one lists that area's countries, and the
 * choice is what the next start reads back from the cache.
 */
@RunWith(RobolectricTestRunner.class)
public class CountriesByAreaTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void choosingAnAreaListsItsCountriesAndIsKept() {
        AppDriver d = new AppDriver();
        d.start(MainMenuActivity.class, new Intent());
        d.click("main_dest_scen");
        // Swipes the pager to the page that holds the area panel and the country list.
        d.swipe("viewpage");
        ListView areas = (ListView) d.view("panelContent");
        assertTrue("areas from the backend", d.waitFor(() -> areas.getAdapter() != null && areas.getAdapter().getCount() == 6, 20000));

        d.click("panelHandle");
        d.tapText("欧洲");
        ListView list = (ListView) d.find("mListview");
        // Counts only data rows, excluding headers and footers; Europe has five countries on the
        // backend.
        assertTrue("the countries of Europe", d.waitFor(() -> list.getAdapter().getCount()
                - list.getHeaderViewsCount() - list.getFooterViewsCount() == 5, 20000));
        // Greece present and Japan absent shows the list was replaced by Europe's countries.
        assertTrue(d.tree().contains("\"希腊\"") && !d.tree().contains("\"日本\""));
        assertEquals("欧洲", ((Button) d.view("panelHandle")).getText().toString());

        // Anonymous classes and lambdas can capture only effectively final locals, so a mutable
        // holder carries the callback's signal to the wait.
        AtomicBoolean read = new AtomicBoolean();
        DestinationScen.getInstance().loadCache(new ICacheCallback<Object>() {
            @Override
            public void onCacheLoaded(Object nothing) {
                read.set(true);
            }
        });
        assertTrue(d.waitFor(read::get, 10000));
        // The cache read sets the current area back to the one chosen above.
        assertEquals("the area read back on the next start", "欧洲", DestinationScen.getInstance().getCurrentArea().name);
    }
}
