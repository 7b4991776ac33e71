package com.synerel.vstrip;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
 * error path: with the list service down the picks page shows the load-failed view, and a tap on it
 * loads the picks once the backend answers again. Its own sandbox (graphics mode), because RecommendScen
 * keeps the picks of earlier tests in a static.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DestinationsErrorTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @After
    public void backendUp() {
        System.clearProperty("standin.down");
    }

    @Test
    public void failedPicksShowTheErrorViewAndATapRetries() {
        System.setProperty("standin.down", "/mobile-mip/cms/content/getListDetail");
        AppDriver d = new AppDriver();
        d.start(MainMenuActivity.class, new Intent());
        d.click("main_dest_scen");
        assertTrue("load-failed view", d.waitFor(() -> shown(d, "load_fail_view"), 20000));
        assertFalse("no list", shown(d, "mListview"));

        System.clearProperty("standin.down");
        d.click("load_fail_view");
        assertTrue("picks after the retry", d.waitFor(() -> shown(d, "mListview")
                && ((ListView) d.find("mListview")).getAdapter().getCount() > 10, 20000));
        assertFalse(shown(d, "load_fail_view"));
    }

    private static boolean shown(AppDriver d, String id) {
        try {
            return d.find(id) != null;
        } catch (IllegalStateException none) {
            return false;
        }
    }
}
