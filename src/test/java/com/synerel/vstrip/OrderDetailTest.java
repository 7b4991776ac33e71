/*
 * Signs in, places a one-adult order for the island trip and opens that order's page to compare
 * its fields with what was ordered, then checks the actions offered for its state and the tap that
 * opens the product. The base class's placeOrder drives the product, order and pay pages and
 * returns the order id, which openOrder uses both to start the page and to know it has loaded. The
 * test then opens an order id that is not the user's, and the page shows its error view instead.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsalia.vswlx.view.detail.activity.TravelDetailActivity;
import com.jalsalia.vswlx.view.mine.activity.MyOrderDetailActivity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * an order's page shows the order as placed (state, product, date, people, amount, travellers, the contact
 * with a masked phone, payment) with the actions of its state, and opens its product; an order that is not the
 * user's does not load.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends OrderTestBase {

    @Test
    public void anOrderShowsAsPlacedAndOpensItsProduct() {
        AppDriver d = new AppDriver();
        signIn(d);
        long orderId = placeOrder(d);
        // The date is read on the pay page, where placeOrder leaves the driver, so the order's
        // page is compared with the date the order actually took rather than a fixed one.
        String date = text(d, "checkin_date");
        openOrder(d, orderId);
        assertEquals("待支付", text(d, "order_status"));
        assertEquals("普吉岛5晚6天自由行", text(d, "product_name"));
        assertEquals(date, text(d, "depart_date"));
        // The two trailing spaces are part of the shown text, so the comparison has to keep them.
        assertEquals("1成人  ", text(d, "peopel_count"));
        assertEquals("¥5399", text(d, "amount"));
        assertEquals("未支付", text(d, "paytype_text"));
        ViewGroup people = (ViewGroup) d.view("passenger_container");
        // Two rows: the traveller picked on the order page and the contact, whose phone is checked
        // in its masked form.
        assertEquals(2, people.getChildCount());
        assertEquals("张伟", ((TextView) people.getChildAt(0).findViewById(com.jalsalia.vswlx.R.id.name)).getText().toString());
        assertEquals("138****0000", ((TextView) people.getChildAt(1).findViewById(com.jalsalia.vswlx.R.id.phone)).getText().toString());
        // An order still waiting for payment offers paying and cancelling but no refund.
        assertTrue(d.view("go_pay").isShown() && d.view("cancel_btn").isShown());
        assertFalse(d.view("refund").isShown());
        d.click("base_container");
        assertTrue(reach(d, TravelDetailActivity.class));

        // Order id 1 is not this user's order, so the page does not load; child 1 of the loading
        // layout is its error view, and the order code stays empty.
        d.start(MyOrderDetailActivity.class, new Intent().putExtra("orderid", 1L));
        assertTrue(d.waitFor(() -> ((ViewGroup) d.view("loading_layout")).getChildAt(1).isShown(), 15000));
        assertEquals("", text(d, "order_code"));
    }
}
