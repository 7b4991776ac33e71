/*
 * Signs in and gets one paid and one unpaid order from the OrderTestBase helpers. It then opens my
 * orders from the settings page with the order list request turned off, so the list first shows
 * its failure view, and a tap on that view loads the rows. The paid row's status and amount are
 * checked before its code is sent; the unpaid row's pay button leads to the payment page with the
 * same amount.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.view.mine.activity.MyOrderListActivity;
import com.jalsalia.vswlx.view.pay.TravelOrderPayActivity;
import com.synerel.vstrip.activity.SettingActivity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * the settings open my orders (a failed load is tried again on a tap), each with its state: a paid one gets
 * the vendor's trip code by SMS, an unpaid one is paid again from its row.
 */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest extends OrderTestBase {

    @Test
    public void myOrdersShowTheirStatesAndSendTheCodeOrPayAgain() {
        AppDriver d = new AppDriver();
        signIn(d);
        long paid = paidOrder(d);
        long unpaid = placeOrder(d);
        d.start(SettingActivity.class, new Intent());
        // The property is set only after both orders exist and is cleared in the finally block, so
        // a failed wait does not leave the list request off.
        System.setProperty("standin.down", "/mobile-mip/vpms/order/list/v1");
        try {
            d.click("mine_settings_orders");
            assertTrue(reach(d, MyOrderListActivity.class));
            // The loading layout's second child is the view shown when the load fails; the wait
            // ends once it is visible.
            assertTrue(d.waitFor(() -> ((ViewGroup) d.view("loading_layout")).getChildAt(1).isShown(), 15000));
        } finally {
            System.clearProperty("standin.down");
        }
        ((ViewGroup) d.view("loading_layout")).getChildAt(1).performClick();
        assertTrue(d.waitFor(() -> row(d, unpaid) != null && row(d, paid) != null, 15000));

        View paidRow = row(d, paid);
        assertEquals("待出游", text(paidRow, R.id.status));
        assertEquals("¥5399", text(paidRow, R.id.amount));
        sendsTheCode(d, paidRow);

        View unpaidRow = row(d, unpaid);
        assertEquals("待支付", text(unpaidRow, R.id.status));
        // The unpaid row shows the time left to pay, and only its prefix is fixed.
        assertTrue(text(unpaidRow, R.id.leave_time).startsWith("仅剩 "));
        assertEquals("去支付", text(unpaidRow, R.id.cancel_btn));
        unpaidRow.findViewById(R.id.cancel_btn).performClick();
        assertTrue(reach(d, TravelOrderPayActivity.class));
        assertEquals("待支付 ¥5399", text(d, "amount_title"));
    }
}
