package com.synerel.vstrip;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J6: the home tab loads the page data from the backend and shows its rows. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void homeFeedShowsTheBackendRows() {
        AppDriver d = new AppDriver();
        d.start(MainMenuActivity.class, new Intent());
        ListView list = (ListView) d.find("mListview");
        assertTrue("rows from the backend", d.waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount() + 3, 20000));
    }
}
