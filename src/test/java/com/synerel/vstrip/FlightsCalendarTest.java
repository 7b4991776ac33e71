/*
 * Follows the flightchart link in destination d2002's page to the low-price calendar, then checks
 * it with the shared driver d. A day's fare opens the fare list with the same date and price, and
 * back returns to the calendar. Swiping loads another month, and btn_right switches to the
 * round-trip lists. The day count after the first load is kept in loaded, so later growth is
 * measured against it.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.vstrip.activity.AirTicketListActivity;
import com.synerel.vstrip.activity.FlightsInquiryActivity;
import com.synerel.vstrip.activity.WebDetailActivity;
import com.synerel.vstrip.logic.AirTicket;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.utils.DateUtils;
import com.synerel.vstrip.widget.listview.HorizontalListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * the low-price calendar that 京都's page opens from its flightchart link (BJSA / 北京 to KIX, 大阪): the
 * lowest fare of each day from today, a chosen day's fares (the cheapest as the chart shows it), more months as
 * the list is scrolled, and the round-trip page's two lists.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightsCalendarTest extends FlightsTestBase {

    @Test
    public void dailyFaresMoreMonthsOnScrollAndRoundTrip() throws Exception {
        FullInfoEntity post = new FullInfoEntity();
        post.type = "destination";
        post.postId = "d2002";
        d.start(WebDetailActivity.class, new Intent().putExtra("transfer_data", post));
        assertTrue("the page of the post's detail", d.waitFor(() -> d.webUrl() != null, 15000));
        Matcher link = Pattern.compile("viptravel://flightchart\\?[^\"]*").matcher(d.loadPage());
        assertTrue(link.find());
        // In HTML the query's & is written &amp;, so it is turned back before the link is opened.
        d.openLink(link.group().replace("&amp;", "&"));
        assertTrue(d.current() instanceof FlightsInquiryActivity);
        HorizontalListView days = (HorizontalListView) d.view("one_way_listview");
        // For example, with today the 20th of a 30-day month, this month gives 11 days and a
        // 31-day next month adds 31, for 42 in all.
        assertTrue("this month and the next", d.waitFor(() -> days.getAdapter().getCount() > 28, 20000));
        assertEquals(DateUtils.getCurrentDate(), days.getAdapter().getItem(0));
        int loaded = days.getAdapter().getCount();

        d.click("date");
        String fare = ((TextView) d.find("do_order")).getText().toString();
        // The button text reads as, for example, ￥1200预订: the day's lowest fare between ￥ and 预订.
        assertTrue(fare, fare.matches("￥\\d+预订"));
        d.click("do_order");
        assertTrue(d.current() instanceof AirTicketListActivity);
        assertEquals(DateUtils.getCurrentDate(), AirTicket.getInstance().getTicketInfo().outBoundDate);
        assertEquals("KIX-iata", AirTicket.getInstance().getTicketInfo().destPlace);
        ListView fares = (ListView) d.view("air_ticket_list");
        assertTrue("the day's fares", d.waitWithServices(() -> fares.getAdapter().getCount() > 0 && !d.view("progressbar").isShown(), 20000));
        // The first fare in the list must equal the chart's fare once ￥ and 预订 are put around it.
        assertEquals(fare, "￥" + ((TextView) d.find("air_ticket_price")).getText() + "预订");
        d.back();

        // Swipes until the count changes, at most 8 times.
        for (int i = 0; i < 8 && days.getAdapter().getCount() == loaded; i++) {
            d.swipe("one_way_listview");
        }
        // More than loaded + 27 means at least 28 more days, which is a whole month.
        assertTrue("a further month as the list nears its end", d.waitFor(() -> days.getAdapter().getCount() > loaded + 27, 20000));

        d.click("btn_right");
        HorizontalListView out = (HorizontalListView) d.view("round_out_listview");
        HorizontalListView back = (HorizontalListView) d.view("round_in_listview");
        assertTrue("outbound and return days", d.waitFor(() -> out.getAdapter().getCount() > 28
                && back.getAdapter().getCount() > 28, 20000));
    }
}
