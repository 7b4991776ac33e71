/*
 * Books a tour for two picked travellers with contact details, then follows the created-order page
 * to the order detail screen and checks that the order is waiting for confirmation. After
 * paidOrder, the page it leads to must return to the main menu.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalsalia.vswlx.view.mine.activity.MyOrderDetailActivity;
import com.jalsalia.vswlx.view.pay.activity.CreateOrderSuccessActivity;
import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * the page after an order the vendor confirms first opens the order; the page after a payment goes home.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterPaymentTest extends OrderTestBase {

    @Test
    public void theCreatedPageOpensTheOrderAndThePaidPageGoesHome() {
        AppDriver d = new AppDriver();
        signIn(d);
        openProduct(d, "100002");
        // Opens the order page for the product and checks its price.
        orderPage(d, "¥8599", 0);
        CreateOrderTest.pick(d, "张伟");
        CreateOrderTest.pick(d, "李娜");
        d.fill("contact_name", "李娜");
        d.fill("mobile", "13800000001");
        d.click("book_btn");
        assertTrue(reach(d, CreateOrderSuccessActivity.class));
        d.click("go_orderlist");
        assertTrue(reach(d, MyOrderDetailActivity.class));
        // The status loads from the backend, so the test waits up to 15 seconds for it.
        assertTrue(d.waitFor(() -> "待确认".equals(text(d, "order_status")), 15000));
        assertEquals("北海道滑雪6日游", text(d, "product_name"));
        assertTrue(d.view("cancel_btn").isShown());

        paidOrder(d);
        d.click("go_home");
        assertTrue(reach(d, MainMenuActivity.class));
    }
}
