package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalsalia.vswlx.view.mine.activity.OrderRefundActivity;
import com.jalsalia.vswlx.view.mine.activity.RefundActivity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * a paid order's page asks for a refund; an empty reason is refused before sending, a reason is sent and the
 * refund progress opens; asking again for the same order is refused by the service.
 */
@RunWith(RobolectricTestRunner.class)
public class RefundTest extends OrderTestBase {

    @Test
    public void aRefundIsAskedOnceWithAReason() {
        AppDriver d = new AppDriver();
        signIn(d);
        long orderId = paidOrder(d);
        openOrder(d, orderId);
        assertEquals("待出游", text(d, "order_status"));
        assertEquals("申请退款", text(d, "refund"));
        d.click("refund");
        assertTrue(d.current() instanceof OrderRefundActivity);
        assertEquals("¥5399", text(d, "amount"));
        d.click("submit_button");
        assertEquals("请填写退款原因", ShadowToast.getTextOfLatestToast());
        assertTrue(d.current() instanceof OrderRefundActivity);

        d.type("reason", "行程有变");
        d.click("submit_button");
        assertTrue(reach(d, RefundActivity.class));
        assertEquals("退款申请已提交", ShadowToast.getTextOfLatestToast());

        d.back();
        d.click("refund");
        d.type("reason", "再次申请");
        d.click("submit_button");
        assertTrue(d.waitFor(() -> "该订单已申请退款".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertTrue(d.current() instanceof OrderRefundActivity);
    }
}
