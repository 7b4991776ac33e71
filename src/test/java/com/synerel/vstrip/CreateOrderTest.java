/*
 * Drives the order page through SellingTestBase's signIn, openProduct and orderPage, while pick
 * chooses travellers using PickTravellersTest's helpers. Each press of book_btn reports the first
 * rule still broken, in order: too few travellers, empty contact name, bad mobile, bad email. The
 * order is sent only when all pass. After creation, product 100001 goes to the payment page and
 * product 100002 goes to the created page.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalsalia.vswlx.view.order.activity.OrderActivity;
import com.jalsalia.vswlx.view.pay.TravelOrderPayActivity;
import com.jalsalia.vswlx.view.pay.activity.CreateOrderSuccessActivity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * the order page checks its travellers and contact before sending the order; the created order goes on to
 * payment, or to the created page when the vendor confirms first; a failed request keeps the page.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderTest extends SellingTestBase {

    @Test
    public void anOrderIsCheckedSentAndGoesToPayment() {
        AppDriver d = new AppDriver();
        signIn(d);
        openProduct(d, "100001");
        orderPage(d, "¥4599", 0);
        d.click("book_btn");
        assertEquals("旅客人数不足，请选择", ShadowToast.getTextOfLatestToast());

        pick(d, "张伟");
        d.click("book_btn");
        assertEquals("联系人姓名不能为空", ShadowToast.getTextOfLatestToast());
        d.fill("contact_name", "张伟");
        d.fill("mobile", "1380000");
        // A seven-digit number is refused as a mobile.
        d.click("book_btn");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        d.fill("mobile", "13800000000");
        // An email without a domain is refused, while the cleared email is accepted next, so the
        // email may be left empty.
        d.fill("email", "zhangwei@");
        d.click("book_btn");
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());
        d.fill("email", "");

        System.setProperty("standin.down", "/mobile-api/order/create/v1");
        // finally clears the property even when an assertion fails, so later sends and tests reach
        // the backend.
        try {
            d.click("book_btn");
            assertTrue(d.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()), 15000));
            // A failed request leaves the user on the order page with the entered data.
            assertTrue(d.current() instanceof OrderActivity);
        } finally {
            System.clearProperty("standin.down");
        }

        d.click("book_btn");
        assertTrue(d.waitFor(() -> d.current() instanceof TravelOrderPayActivity, 15000));
        // The pay page shows its own total, 5399, rather than the 4599 shown on the order page.
        assertEquals("待支付 ¥5399", text(d, "amount_title"));
    }

    @Test
    public void anOrderTheVendorConfirmsFirstGoesToTheCreatedPage() {
        AppDriver d = new AppDriver();
        signIn(d);
        openProduct(d, "100002");
        orderPage(d, "¥8599", 0);
        // Two travellers are picked for 100002 before the contact is filled in.
        pick(d, "张伟");
        pick(d, "李娜");
        d.fill("contact_name", "李娜");
        d.fill("mobile", "13800000001");
        d.click("book_btn");
        assertTrue(d.waitFor(() -> d.current() instanceof CreateOrderSuccessActivity, 15000));
    }

    /** Opens the traveller picker from the order page, selects the traveller and confirms when enough are chosen. */
    static void pick(AppDriver d, String name) {
        d.click("modify_passenger_info");
        assertTrue(d.waitFor(() -> PickTravellersTest.row(d, name) != null, 15000));
        PickTravellersTest.select(d, name);
        d.click("right_sure");
        // When right_sure does not return to the order page, back closes the picker.
        if (!(d.current() instanceof OrderActivity)) {
            d.back();
        }
    }
}
