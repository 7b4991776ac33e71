package com.synerel.vstrip;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.sdk.app.PayTask;
import com.jalsalia.vswlx.view.mine.activity.MyOrderDetailActivity;
import com.jalsalia.vswlx.view.order.model.cachebean.CreateOrderCachebean;
import com.jalsalia.vswlx.view.pay.TravelOrderPayActivity;
import com.jalsalia.vswlx.view.pay.activity.PayOrderSuccessActivity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.After;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/**
 * Base of the order tests: an order placed through the product and order pages, paid (or not) on the pay page with
 * Alipay's client on the device, and one order's page. The stand-in keeps the orders of all tests, so a test finds
 * its own by their ids.
 */
public abstract class OrderTestBase extends SellingTestBase {

    static final String ALIPAY_CLIENT = "com.eg.android.AlipayGphone";

    @After
    public void noPayments() {
        PayTask.payForTest(false);
    }

    /** Orders (signed in) the first departure of the island trip for one adult: on the pay page, its order id. */
    static long placeOrder(AppDriver d) {
        openProduct(d, "100001");
        orderPage(d, "¥4599", 0);
        CreateOrderTest.pick(d, "张伟");
        d.fill("contact_name", "张伟");
        d.fill("mobile", "13800000000");
        d.click("book_btn");
        assertTrue(reach(d, TravelOrderPayActivity.class));
        return Long.parseLong(((CreateOrderCachebean) d.current().getIntent().getSerializableExtra("ORDER_ID")).orderid);
    }

    /** A placed order paid on its pay page (Alipay answers paid for this test): on the paid page, its order id. */
    static long paidOrder(AppDriver d) {
        long orderId = placeOrder(d);
        d.install(ALIPAY_CLIENT);
        PayTask.payForTest(true);
        d.click("start_pay");
        assertTrue(reach(d, PayOrderSuccessActivity.class));
        PayTask.payForTest(false);
        return orderId;
    }

    /** Waits until the screen shows, following the screens that the app opens and closes meanwhile. */
    static boolean reach(AppDriver d, Class<?> screen) {
        return d.waitFor(() -> {
            d.settle(0);
            return screen.isInstance(d.current());
        }, 15000);
    }

    /** Opens the order's page as the order lists do and waits until it has loaded. */
    static void openOrder(AppDriver d, long orderId) {
        d.start(MyOrderDetailActivity.class, new Intent().putExtra("orderid", orderId));
        assertTrue("order loaded", d.waitFor(() -> text(d, "order_code").endsWith(String.valueOf(orderId)), 15000));
    }

    /** The row of the order list that shows the order, or null. */
    static View row(AppDriver d, long orderId) {
        ViewGroup list = (ViewGroup) d.view("order_listview");
        for (int i = 0; i < list.getChildCount(); i++) {
            View code = list.getChildAt(i).findViewById(com.jalsalia.vswlx.R.id.order_code);
            if (code != null && ((android.widget.TextView) code).getText().toString().endsWith(String.valueOf(orderId))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Taps the code button of a paid order's row: the vendor texts the trip code to the seeded user's phone (a new
     * delivery reaches the stand-in's outbox), the button counts down, and the order list stays on top.
     */
    static void sendsTheCode(AppDriver d, View row) {
        Map<?, ?> outbox = (Map<?, ?>) System.getProperties().get("standin.outbox");
        outbox.remove("sms:13800000000");
        Activity list = d.current();
        android.widget.TextView button = row.findViewById(com.jalsalia.vswlx.R.id.sendcode_btn);
        button.performClick();
        assertTrue(d.waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 15000));
        String code = AppDriver.delivered("sms:13800000000");
        assertTrue(code, code.matches("\\d{6}"));
        assertTrue(d.waitFor(() -> button.getText().toString().endsWith("秒后重新获取"), 15000));
        assertSame("no refund form", list, d.current());
    }

    static String text(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }
}
