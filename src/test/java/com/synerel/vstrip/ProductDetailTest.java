/*
 * Opens product 100001 while signed out and checks its name, price, code and departure label. It
 * then copies the share link, opens and dismisses the vendor-call dialog, and taps book, which
 * leads to login because no one is signed in. A second test opens an id the backend does not know
 * and expects the loading layout's error child, while the loading child and the page's top and
 * bottom bars stay hidden.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsalia.vswlx.view.detail.activity.TravelDetailActivity;
import com.synerel.vstrip.activity.NewLoginActivity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** a product's detail and vendor load and show; share, call the vendor, and booking asks for a login. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest extends SellingTestBase {

    @Test
    public void theDetailShowsTheProductSharesCallsTheVendorAndBookingAsksForALogin() {
        AppDriver d = new AppDriver();
        openProduct(d, "100001");
        assertEquals("普吉岛5晚6天自由行", text(d, "product_name"));
        assertEquals("¥4599", text(d, "salePrice"));
        assertEquals("商品编号:  VT100001", text(d, "product_code"));
        // Only the prefix is checked, because the dates after it come from the product's
        // departures.
        assertTrue(text(d, "calendar_txt").startsWith("出发日期:"));

        d.click("share");
        d.tapText("复制链接");
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is read back from the platform clipboard.
        assertEquals("http://share.example/goods/100001", clip.getText().toString());

        d.click("call_vip");
        // The dialog is taken from ShadowDialog as the latest one shown, and its button text holds
        // the vendor number and extension.
        TextView call = (TextView) ShadowDialog.getLatestDialog().findViewById(com.jalsalia.vswlx.R.id.call_vip_btn);
        assertEquals("致电商家400-8205301(编码HD301)", call.getText().toString());
        d.tapText("致电商家400-8205301(编码HD301)");
        // Cancel closes the dialog so the book button can be tapped next.
        d.tapText("取消");

        d.click("bookbtn");
        assertTrue("the module's login action opens the login screen", d.current() instanceof NewLoginActivity);
    }

    @Test
    public void anUnknownProductShowsTheLoadErrorInsteadOfThePage() {
        AppDriver d = new AppDriver();
        d.start(TravelDetailActivity.class, new Intent().putExtra("GID", "999"));
        ViewGroup loading = (ViewGroup) d.view("loading_layout");
        assertTrue("error view", d.waitFor(() -> loading.getChildAt(1).isShown(), 15000));
        // Child 0 of the loading layout is the loading view and child 1 the error view, so only
        // the error shows.
        assertFalse(loading.getChildAt(0).isShown());
        assertFalse(d.view("top_tool_bar").isShown());
        assertFalse(d.view("bottom_container").isShown());
    }
}
