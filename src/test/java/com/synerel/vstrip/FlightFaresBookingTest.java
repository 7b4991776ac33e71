/*
 * Tests an air fare's detail page, reached through fareDetail. fareDetail searches 北京 to 上海 for
 * today and waits until the three agent rows are priced and the web link is present. The driver d
 * comes from FlightsTestBase, and price reads the shown price of one agent row by index. One test
 * changes the passenger count and books on the web. The other edits the booking link and expects
 * the page to fail to load.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.vstrip.activity.TravelDetailActivity;
import com.synerel.vstrip.activity.WebDetailActivity;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.widget.dialog.OrderTicketDialog;
import com.synerel.vstrip.widget.dialog.PassengerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * a fare opens its detail; the agents' prices come with the booking key and its polling; two adults
 * chosen on the passenger wheel double them; an agent's dialog offers the phone only where the agent has a
 * number; booking on the web opens the agent's page, and the stand-in refuses another agent or itinerary.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightFaresBookingTest extends FlightsTestBase {

    /**
     * Returns the text of the price view in the agent row at that index inside schedule_bg.
     */
    private String price(int agent) {
        ViewGroup agents = (ViewGroup) d.find("schedule_bg");
        return ((TextView) agents.getChildAt(agent).findViewById(R.id.price)).getText().toString();
    }

    /** The detail of the first fare 北京 → 上海 today, once every agent is priced and linked. */
    private void fareDetail() {
        searchToday("BJSA-sky", "SHAA-sky");
        ListView fares = (ListView) d.view("air_ticket_list");
        // waitWithServices lets the polling services run while waiting for more than two fares and
        // a hidden progress bar.
        assertTrue(d.waitWithServices(() -> fares.getAdapter().getCount() > 2 && !d.view("progressbar").isShown(), 20000));

        d.click("air_ticket_name");
        assertTrue(d.current() instanceof TravelDetailActivity);
        assertTrue("every agent priced and linked", d.waitWithServices(() -> d.view("schedule_bg").isShown()
                && d.view("agent_website") != null && ((ViewGroup) d.view("schedule_bg")).getChildCount() == 3
                && !d.view("progressbar").isShown(), 20000));
    }

    @Test
    public void fareDetailPassengersAndWebBooking() throws Exception {
        fareDetail();
        // substring(1) drops the leading ¥, so a shown ¥650 gives 650.
        int onePrice = Integer.parseInt(price(0).substring(1));

        d.click("passenger_bg");
        PassengerDialog passengers = (PassengerDialog) ShadowDialog.getLatestDialog();
        // Wheel item 1 selects two adults, as the doubled price and the X2 label then confirm.
        passengers.manView.setCurrentItem(1);
        d.tapText("确定");
        // For example, 650 for one adult must become ¥1300 once the agents are priced again.
        assertTrue("prices for two adults", d.waitWithServices(() -> d.view("schedule_bg").isShown()
                && !d.view("progressbar").isShown() && price(0).equals("¥" + 2 * onePrice), 20000));
        assertEquals("X2", ((TextView) ((ViewGroup) d.find("passenger_bg")).getChildAt(0)).getText().toString());

        d.touchText("云程旅行");
        // The agent tapped by name has no phone number, so its dialog hides the phone button.
        assertFalse("an agent without a number", ((OrderTicketDialog) ShadowDialog.getLatestDialog()).phoneBtn.isShown());
        d.tapText("取消");
        d.click("agent_item_bg");
        assertTrue("an agent with a number, after one without", ((OrderTicketDialog) ShadowDialog.getLatestDialog()).phoneBtn.isShown());
        d.tapText("网页预订");
        assertTrue(d.current() instanceof WebDetailActivity);
        FullInfoEntity page = (FullInfoEntity) d.current().getIntent().getSerializableExtra("transfer_data");
        // The booking link must carry the agent's id and an itinerary key made of K and digits in
        // its query.
        assertTrue(page.linkUrl, page.linkUrl.matches("https://api\\.travelapp\\.example/airticket/book\\?agent=skyblue&itineraryKey=K\\d+"));
        // loadPage returns the page HTML, which must hold the agent heading, the outbound leg and
        // the price for two adults.
        String html = d.loadPage();
        assertTrue(html, html != null && html.contains("<h1>蓝天票务</h1>") && html.contains("去程")
                && html.contains("价格 ¥" + 2 * onePrice));
        assertFalse(d.view("load_fail_web_view").isShown());
    }

    @Test
    public void theBookingPageRefusesAnUnknownAgentOrItinerary() throws Exception {
        fareDetail();
        d.click("agent_website");
        assertTrue(d.current() instanceof WebDetailActivity);
        String link = d.webUrl();
        // Two links are derived from the real one: the agent is replaced by nobody in one and the
        // key by K0 in the other, and each must fail to load and show the fail view.
        for (String refused : new String[] {link.replaceFirst("agent=\\w+", "agent=nobody"), link.replaceFirst("K\\d+", "K0")}) {
            d.openLink(refused);
            assertNull(refused, d.loadPage());
            assertTrue(d.view("load_fail_web_view").isShown());
        }
        // The unchanged link still loads, so each failure above comes from the edited part alone.
        d.openLink(link);
        assertTrue(d.loadPage().contains("价格 ¥"));
        assertFalse(d.view("load_fail_web_view").isShown());
    }
}
