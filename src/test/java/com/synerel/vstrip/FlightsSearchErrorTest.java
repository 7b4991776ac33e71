/*
 * Covers two flight-search failures. In the first, a receiver counts air_ticket_poll broadcasts
 * while a route to PARI-sky is searched, so the test can tell when polling ends and that it does
 * not restart. In the second, the entrance's shared TicketInfo has its destination cleared before
 * the screen opens, so the screen shows no destination.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.vstrip.activity.FlightsEntranceActivity;
import com.synerel.vstrip.logic.FlightsInqueryManager;
import com.synerel.vstrip.model.entity.TicketInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/** error paths: a route without flights, and a search with no destination chosen. */
@RunWith(RobolectricTestRunner.class)
public class FlightsSearchErrorTest extends FlightsTestBase {

    @Test
    public void routeWithoutFlightsEndsWithItsHeaderAlone() throws ClassNotFoundException {
        AtomicInteger polls = new AtomicInteger();
        // The receiver is registered before the search starts, so no poll broadcast is missed.
        LocalBroadcasts.registerLocalReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                polls.incrementAndGet();
            }
        }, "air_ticket_poll");
        searchToday("BJSA-sky", "PARI-sky");
        ListView list = (ListView) d.view("air_ticket_list");
        // One broadcast is the single poll that completes the search.
        assertTrue("the poll completes the search", d.waitWithServices(() -> polls.get() == 1, 20000));
        assertEquals("the header alone", 1, list.getAdapter().getCount());
        assertEquals(View.GONE, d.view("progressbar").getVisibility());
        // Four more seconds of running services with no second broadcast shows that polling has
        // stopped.
        d.settleWithServices(4000);
        assertEquals("no polling after completion", 1, polls.get());
    }

    @Test
    public void noDestinationKeepsTheSearchButtonOff() {
        TicketInfo entrance = FlightsInqueryManager.getInstance().getTicketEntrance();
        // Both destination fields are cleared on the shared entrance object before the entrance
        // screen starts and reads it.
        entrance.destPlace = null;
        entrance.destName = null;
        d.start(FlightsEntranceActivity.class, new Intent());
        assertEquals("", ((TextView) d.find("tv_dest")).getText().toString());
        assertFalse(d.find("order").isEnabled());
        // Clicking the disabled button starts nothing, so the entrance stays the current activity.
        d.click("order");
        assertTrue("no search started", d.current() instanceof FlightsEntranceActivity);
    }
}
