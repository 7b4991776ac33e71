/*
 * Searches one-way fares from the main menu's ticket entrance, with 北京 preset as the origin, 厦门
 * picked as the destination and today picked as the date. Each picker is checked by the text it
 * leaves on the entrance screen. The fare list is checked in two stages: three fares while the
 * progress bar shows, then four once it is gone.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.vstrip.activity.AirTicketListActivity;
import com.synerel.vstrip.activity.FlightsEntranceActivity;
import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.utils.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * from the home feed's ticket entrance, a destination from the airport picker's hot cities (read from
 * country.db) and today from the date picker; the search answers pending with part of the fares and the
 * polling service brings the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightsOnewaySearchTest extends FlightsTestBase {

    @Test
    public void entrancePickersAndPolledFareList() {
        d.start(MainMenuActivity.class, new Intent());
        // The ticket entrance can appear after the feed loads, so the wait needs it both present
        // and shown.
        assertTrue("ticket entrance", d.waitFor(() -> d.view("tv_ticket") != null && d.view("tv_ticket").isShown(), 20000));
        d.click("tv_ticket");
        assertTrue(d.current() instanceof FlightsEntranceActivity);
        assertEquals("北京", ((TextView) d.find("tv_src")).getText().toString());

        d.click("tv_dest");
        assertTrue("hot cities from country.db", d.waitFor(() -> d.view("gridview") != null && d.view("gridview").isShown(), 20000));
        d.tapText("厦门");
        assertEquals("厦门", ((TextView) d.find("tv_dest")).getText().toString());

        d.click("tv_go_time");
        d.tapText("今天\n出发");
        // The entrance shows the date in DateUtils' Chinese month-day form.
        assertEquals(DateUtils.getChineseMD(DateUtils.getCurrentDate()), ((TextView) d.find("tv_go_time")).getText().toString());

        d.click("order");
        assertTrue(d.current() instanceof AirTicketListActivity);
        ListView list = (ListView) d.view("air_ticket_list");
        // waitWithServices lets the polling service run, which the later count of 4 depends on.
        assertTrue("pending: the first fares", d.waitWithServices(() -> list.getAdapter().getCount() == 3, 20000));
        assertEquals(View.VISIBLE, d.view("progressbar").getVisibility());
        assertTrue("polled to completion", d.waitWithServices(() -> list.getAdapter().getCount() == 4, 20000));
        assertEquals(View.GONE, d.view("progressbar").getVisibility());
        // 东方航空 is read from the first air_ticket_name view that find returns.
        assertEquals("东方航空", ((TextView) d.find("air_ticket_name")).getText().toString());
    }
}
