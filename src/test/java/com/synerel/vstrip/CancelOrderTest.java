/*
 * Walks an order from placement through cancellation on its detail page and back to the order
 * list, using the OrderTestBase helpers signIn, placeOrder, reach, row, text and openOrder. The
 * detail page is opened twice: once from the list, then again through openOrder. After cancelling
 * and going back, the earlier page still shows its cancel button. It then tries the same cancel
 * and must get the failure toast. The list row must finally show the cancelled status, and its
 * button must offer buying again.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.view.detail.activity.TravelDetailActivity;
import com.jalsalia.vswlx.view.mine.activity.MyOrderDetailActivity;
import com.jalsalia.vswlx.view.mine.activity.MyOrderListActivity;
import com.synerel.vstrip.activity.SettingActivity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * an unpaid order is cancelled from its page after the confirmation, the page and my orders show it cancelled
 * (to buy again); the same order cancelled again from a page opened before is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderTest extends OrderTestBase {

    @Test
    public void anOrderIsCancelledOnceAndTheListShowsIt() {
        AppDriver d = new AppDriver();
        signIn(d);
        long orderId = placeOrder(d);
        d.start(SettingActivity.class, new Intent());
        d.click("mine_settings_orders");
        assertTrue(reach(d, MyOrderListActivity.class));
        assertTrue(d.waitFor(() -> row(d, orderId) != null, 15000));
        row(d, orderId).findViewById(R.id.item_container).performClick();
        assertTrue(reach(d, MyOrderDetailActivity.class));
        assertTrue(d.waitFor(() -> "待支付".equals(text(d, "order_status")), 15000));
        // Keeps the first page's cancel button so that, after back, the test can prove this same
        // stale page is showing again.
        View earlier = d.view("cancel_btn");
        openOrder(d, orderId);

        d.click("cancel_btn");
        // Dismissing the confirmation with 点错了 must leave the order unpaid (待支付).
        d.tapText("点错了");
        assertEquals("待支付", text(d, "order_status"));
        d.click("cancel_btn");
        d.tapText("确认取消");
        assertTrue(d.waitFor(() -> "已取消".equals(text(d, "order_status")), 15000));
        // A cancelled order hides both the cancel button and the pay button.
        assertFalse(d.view("cancel_btn").isShown() || d.view("go_pay").isShown());

        d.back();
        assertTrue(d.view("cancel_btn") == earlier && earlier.isShown());
        d.click("cancel_btn");
        d.tapText("确认取消");
        // The backend refuses a second cancel of the same order, so the stale page must show the
        // 取消失败 toast.
        assertTrue(d.waitFor(() -> "取消失败".equals(ShadowToast.getTextOfLatestToast()), 15000));

        d.back();
        assertTrue(d.current() instanceof MyOrderListActivity);
        // The list reloads to show the row as 已取消. Its cancel_btn is relabelled 重新购买 and opens the
        // product's travel detail page.
        assertTrue(d.waitFor(() -> "已取消".equals(text(row(d, orderId), R.id.status)), 15000));
        assertEquals("重新购买", text(row(d, orderId), R.id.cancel_btn));
        row(d, orderId).findViewById(R.id.cancel_btn).performClick();
        assertTrue(reach(d, TravelDetailActivity.class));
    }
}
