package com.synerel.vstrip;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.jalsalia.vswlx.base.utils.CheckDoubleClickUtil;
import com.jalsalia.vswlx.view.detail.activity.TravelDetailActivity;
import com.jalsalia.vswlx.view.order.activity.OrderActivity;
import com.synerel.vstrip.activity.NewLoginActivity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/**
 * Base of the selling module's tests: the stand-in runs, the seeded user signs in on the login screen, and a
 * product is opened as its goods row opens it and walked to its order page. The screen is the start command's,
 * so a month of the price calendar fits on it.
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class SellingTestBase extends AccountTestBase {

    /** Each test is a new start of the app: the last tap of the previous test (on its own clock) is forgotten. */
    @Before
    public void newStart() {
        ReflectionHelpers.setStaticField(CheckDoubleClickUtil.class, "sLastClickTime", 0L);
    }

    static void signIn(AppDriver d) {
        d.start(NewLoginActivity.class, new Intent());
        logIn(d, "13800000000", "travel2024");
    }

    /** Opens the product's detail page with the extras of a home-feed goods row and waits until it has loaded. */
    static void openProduct(AppDriver d, String gid) {
        d.start(TravelDetailActivity.class, new Intent().putExtra("GID", gid).putExtra("page_origin", 6));
        assertTrue("detail loaded", d.waitFor(() -> d.view("bottom_container").isShown(), 15000));
    }

    /** From the loaded detail page: book, pick the departure showing the price, add adults, go on to the order page. */
    static void orderPage(AppDriver d, String price, int moreAdults) {
        d.click("bookbtn");
        d.touchText(price);
        for (int i = 0; i < moreAdults; i++) {
            String before = text(d, "amount_price");
            d.click("adult_add_btn");
            assertTrue("price of one more adult", d.waitFor(() -> !text(d, "amount_price").equals(before), 15000));
        }
        assertTrue("price", d.waitFor(() -> text(d, "amount_price").startsWith("¥"), 15000));
        d.click("book_btn");
        assertTrue(d.current() instanceof OrderActivity);
    }

    static String text(AppDriver d, String idName) {
        return ((TextView) d.view(idName)).getText().toString();
    }
}
