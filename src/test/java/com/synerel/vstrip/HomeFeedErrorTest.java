package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * error path: with the page data unavailable the home tab shows the load-failed view, and a tap on it
 * loads the rows once the backend answers again. Its own sandbox (graphics mode), because TravelIndexScen
 * keeps the rows of earlier tests in a static.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFeedErrorTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @After
    public void backendUp() {
        System.clearProperty("standin.down");
    }

    @Test
    public void failedLoadShowsTheErrorViewAndATapRetries() {
        System.setProperty("standin.down", "/mobile-mip/cms/content/getDetail");
        AppDriver d = new AppDriver();
        d.start(MainMenuActivity.class, new Intent());
        assertTrue("load-failed view", d.waitFor(() -> d.view("load_fail_view").isShown(), 20000));

        System.clearProperty("standin.down");
        d.click("load_fail_view");
        ListView list = (ListView) d.view("mListview");
        assertTrue("rows after the retry", d.waitFor(() -> list.isShown() && list.getAdapter().getCount() > 17, 20000));
        assertEquals(View.GONE, d.view("load_fail_view").getVisibility());
    }
}
