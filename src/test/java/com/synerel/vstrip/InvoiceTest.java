package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsalia.vswlx.view.invoice.activity.InvoiceActivity;
import com.jalsalia.vswlx.view.invoice.controller.InvoiceController;
import com.jalsalia.vswlx.view.invoice.db.CommonData;
import com.jalsalia.vswlx.view.order.activity.OrderActivity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * the invoice page checks its fields, saves the invoice (add_or_update) and hands the choice back to the
 * order; the next order's invoice page fills in the saved invoice (get).
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTest extends SellingTestBase {

    @Test
    public void anInvoiceIsCheckedSavedAndComesBackToTheOrder() {
        AppDriver d = new AppDriver();
        signIn(d);
        openProduct(d, "100001");
        orderPage(d, "¥4599", 0);
        d.click("usercardtype");
        assertTrue(d.current() instanceof InvoiceActivity);
        d.click("item_need_invoice");
        d.fill("invoicetitle", "上海海岛科技有限公司");
        d.fill("invoicereceiver", "张伟");
        d.click("address_area");
        d.touchText("确定");
        assertEquals("北京市", value(d, "address_area"));
        d.fill("detail_address", "朝阳区建国路88号");
        d.fill("phonenumber", "1380000");
        d.fill("postcode", "100022");
        d.touchText("确定");
        assertEquals("请检查手机号码", ShadowToast.getTextOfLatestToast());
        assertTrue(d.current() instanceof InvoiceActivity);

        d.fill("phonenumber", "13800000000");
        d.touchText("确定");
        assertTrue(d.current() instanceof OrderActivity);
        assertEquals("上海海岛科技有限公司", value(d, "usercardtype"));

        // A new order starts without a chosen invoice; its invoice page asks the stand-in for the saved one.
        CommonData.getInstance().setInvoiceParamBeanData(null);
        InvoiceController.gotoOrderActivity(d.current());
        d.settle(300);
        assertTrue(d.current() instanceof InvoiceActivity);
        assertTrue(d.waitFor(() -> "上海海岛科技有限公司".equals(value(d, "invoicetitle")), 15000));
        assertEquals("100022", value(d, "postcode"));
        assertTrue(d.view("linlayNoneedInvoice").isShown());
    }

    private static String value(AppDriver d, String idName) {
        return ((TextView) ((ViewGroup) d.view(idName)).getChildAt(1)).getText().toString();
    }
}
