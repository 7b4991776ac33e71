package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalsalia.vswlx.view.mine.activity.RefundActivity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * an order with a refund asked shows the refund in process, and its progress: the state, the amounts, the order
 * and the reason.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundProgressTest extends OrderTestBase {

    @Test
    public void aRefundAskedShowsItsProgress() {
        AppDriver d = new AppDriver();
        signIn(d);
        long orderId = paidOrder(d);
        openOrder(d, orderId);
        d.click("refund");
        d.type("reason", "行程有变");
        d.click("submit_button");
        assertTrue(reach(d, RefundActivity.class));
        openOrder(d, orderId);
        assertEquals("退款处理中", text(d, "order_status"));
        d.click("look_refund_detail");
        assertTrue(reach(d, RefundActivity.class));
        assertTrue(d.waitFor(() -> "行程有变".equals(text(d, "reason")), 15000));
        assertEquals("正在处理,请耐心等待", text(d, "refund_tip"));
        assertEquals("订单总金额:     ¥5399", text(d, "amont1"));
        assertEquals("退款金额:      ¥5399", text(d, "amont2"));
        assertEquals("普吉岛5晚6天自由行", text(d, "productname"));
    }
}
