package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.jalsalia.vswlx.view.mine.activity.MyOrderDetailActivity;
import com.jalsalia.vswlx.view.pay.TravelOrderPayActivity;
import com.jalsalia.vswlx.view.pay.activity.PayOrderSuccessActivity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * an order just created is paid with Alipay through the pay service's parameters. Alipay's answer comes back to
 * the pay page: unpaid (cancelled) leaves the order waiting for payment and offers paying again; paid (only in a
 * test) opens the paid page, and the order is paid. Without Alipay's client, or with the order no longer payable,
 * nothing is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class PayOrderTest extends OrderTestBase {

    @Test
    public void unpaidLeavesTheOrderWaitingAndPaidOpensThePaidPage() {
        AppDriver d = new AppDriver();
        signIn(d);
        long orderId = placeOrder(d);
        d.install(ALIPAY_CLIENT);
        d.click("start_pay");
        assertTrue(reach(d, TravelOrderPayActivity.class) && d.waitFor(() -> d.view("container_2").isShown(), 15000));
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertEquals("重新支付", text(d, "order_pay_commit_btn"));
        assertTrue(d.current() instanceof TravelOrderPayActivity);

        PayTask.payForTest(true);
        d.click("start_pay");
        assertTrue(reach(d, PayOrderSuccessActivity.class));
        d.click("go_orderlist");
        assertTrue(d.current() instanceof MyOrderDetailActivity);
        assertTrue(d.waitFor(() -> "待出游".equals(text(d, "order_status")), 15000));
        assertEquals("支付宝支付", text(d, "paytype_text"));
        assertTrue(text(d, "order_code").endsWith(String.valueOf(orderId)));
    }

    @Test
    public void withoutAlipayOrAPayableOrderNothingIsPaid() {
        AppDriver d = new AppDriver();
        signIn(d);
        long orderId = placeOrder(d);
        TravelOrderPayActivity pay = (TravelOrderPayActivity) d.current();
        PayTask.payForTest(true);
        d.click("start_pay");
        assertEquals("未检测到支付宝，请先安装支付宝", ShadowToast.getTextOfLatestToast());
        assertTrue(d.current() == pay);

        d.install(ALIPAY_CLIENT);
        openOrder(d, orderId);
        d.click("cancel_btn");
        d.tapText("确认取消");
        assertTrue(d.waitFor(() -> "已取消".equals(text(d, "order_status")), 15000));
        d.back();
        assertTrue(d.current() == pay);
        d.click("start_pay");
        assertTrue(reach(d, TravelOrderPayActivity.class) && d.waitFor(() -> d.view("container_2").isShown(), 15000));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, d.view("start_pay").getVisibility());
    }
}
