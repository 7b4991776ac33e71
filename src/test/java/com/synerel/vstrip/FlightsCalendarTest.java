package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.synerel.vstrip.activity.AirTicketListActivity;
import com.synerel.vstrip.activity.FlightsInquiryActivity;
import com.synerel.vstrip.logic.AirTicket;
import com.synerel.vstrip.model.entity.TicketInfo;
import com.synerel.vstrip.utils.DateUtils;
import com.synerel.vstrip.widget.listview.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J21: the low-price calendar as a destination page's flightchart link opens it (BJSA / 北京 to the page's
 * airport): the lowest fare of each day from today, a chosen day searched, more months as the list is
 * scrolled, and the round-trip page's two lists.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightsCalendarTest extends FlightsTestBase {

    @Test
    public void dailyFaresMoreMonthsOnScrollAndRoundTrip() {
        TicketInfo link = new TicketInfo();
        link.originalPlace = "BJSA";
        link.originalName = "北京";
        link.destPlace = "XMN-iata";
        link.destName = "厦门";
        Bundle extras = new Bundle();
        extras.putSerializable("air_tickets_info_para", link);
        d.start(FlightsInquiryActivity.class, new Intent().putExtras(extras));
        HorizontalListView days = (HorizontalListView) d.view("one_way_listview");
        assertTrue("this month and the next", d.waitFor(() -> days.getAdapter().getCount() > 28, 20000));
        assertEquals(DateUtils.getCurrentDate(), days.getAdapter().getItem(0));
        int loaded = days.getAdapter().getCount();

        d.click("date");
        assertTrue(((TextView) d.find("do_order")).getText().toString().matches("￥\\d+预订"));
        d.click("do_order");
        assertTrue(d.current() instanceof AirTicketListActivity);
        assertEquals(DateUtils.getCurrentDate(), AirTicket.getInstance().getTicketInfo().outBoundDate);
        assertEquals("XMN-iata", AirTicket.getInstance().getTicketInfo().destPlace);
        d.back();

        for (int i = 0; i < 8 && days.getAdapter().getCount() == loaded; i++) {
            d.swipe("one_way_listview");
        }
        assertTrue("a further month as the list nears its end", d.waitFor(() -> days.getAdapter().getCount() > loaded + 27, 20000));

        d.click("btn_right");
        HorizontalListView out = (HorizontalListView) d.view("round_out_listview");
        HorizontalListView back = (HorizontalListView) d.view("round_in_listview");
        assertTrue("outbound and return days", d.waitFor(() -> out.getAdapter().getCount() > 28
                && back.getAdapter().getCount() > 28, 20000));
    }
}
