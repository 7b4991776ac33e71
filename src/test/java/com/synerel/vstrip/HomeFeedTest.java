/*
 * Counts the local broadcasts of the home data on a receiver registered before the app starts. It
 * then waits for the backend rows to fill the home list, pulls the list down, and checks that
 * exactly one more answer arrives.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/** the home tab loads the page data from the backend, shows its rows, and reloads on pull-down. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void homeFeedShowsTheBackendRowsAndRefreshes() {
        AtomicInteger answers = new AtomicInteger();
        // The receiver is registered before start, so the first load's answer is counted too; the
        // count is read again just before the pull, so only the difference is checked.
        LocalBroadcasts.registerLocalReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                answers.incrementAndGet();
            }
        }, "discover_scen_travelindex_data");
        AppDriver d = new AppDriver();
        d.start(MainMenuActivity.class, new Intent());
        ListView list = (ListView) d.find("mListview");
        // Header and footer views are subtracted, so only data rows count toward the 17.
        assertTrue("rows from the backend", d.waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= 17, 20000));
        assertTrue("the banner shows the first banner item", d.tree().contains("\"马尔代夫\""));

        int before = answers.get();
        d.pull("mListview");
        assertTrue("pull-down asks the backend again", d.waitFor(() -> answers.get() > before, 20000));
        // A pull-down that asked twice would raise the count by two and fail here, even though the
        // wait above had already passed.
        assertEquals(1, answers.get() - before);
    }
}
