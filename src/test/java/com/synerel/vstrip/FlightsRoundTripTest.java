package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.vstrip.activity.AirTicketListActivity;
import com.synerel.vstrip.activity.FlightsEntranceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * the round-trip page with a destination found by the airport picker's city search (its search box shown
 * on every opening) and the default dates; a tap on an outbound fare lists the return fares under it.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightsRoundTripTest extends FlightsTestBase {

    @Test
    public void citySearchThenOutboundThenReturnFares() {
        d.start(FlightsEntranceActivity.class, new Intent());
        d.click("btn_right");
        d.click("tv_dest");
        assertTrue("search shows once cities are read", d.waitFor(() -> d.view("serach_layout").isShown(), 20000));
        d.back();
        d.click("tv_dest");
        assertTrue("and on the next opening, laid out", d.waitFor(() -> d.view("serach_layout").getHeight() > 0, 20000));
        d.click("search_input");
        ListView results = (ListView) d.view("search_result_list");
        assertTrue(d.waitFor(() -> { // the database opens in the background on focus
            d.type("search_input", "mangu");
            return results.getChildCount() == 1;
        }, 20000));
        d.tapText("曼谷");
        assertEquals("曼谷", ((TextView) d.find("tv_dest")).getText().toString());
        assertTrue(((TextView) d.find("tv_back_time")).getText().length() > 0);

        d.click("order");
        assertTrue(d.current() instanceof AirTicketListActivity);
        ListView outbound = (ListView) d.view("air_ticket_list");
        assertTrue("outbound fares polled", d.waitWithServices(() -> outbound.getAdapter().getCount() == 3
                && !d.view("progressbar").isShown(), 20000));
        d.click("air_ticket_name");
        assertTrue("return fares", d.waitFor(() -> ((AirTicketListActivity) d.current()).currentPage == 2, 20000));
        d.settle(300);
        ListView inbound = (ListView) d.find("air_ticket_list");
        // the chosen outbound fare under its header, then the return header and the return fares
        assertEquals(2 + 1 + 2, inbound.getAdapter().getCount());
        assertEquals("返程", ((TextView) inbound.getChildAt(2).findViewById(R.id.air_ticket_txt)).getText().toString());
    }
}
