/*
 * Books product 100001 through the price calendar as a signed-in user and checks the total as the
 * counts change. Each assertion depends on the counts left by the clicks before it. With one
 * adult, the single-room charge is added. It is dropped when a second adult makes the adult count
 * even. The price detail window and the order page then show the same counts.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.jalsalia.vswlx.view.order.activity.OrderActivity;
import com.jalsalia.vswlx.view.order.activity.PrepareOrderActvity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * the price calendar shows the product's departures; a date and the counts are priced by order/calc (adults,
 * children and the single room of an odd adult), the price window details it, and the next step opens the order.
 */
@RunWith(RobolectricTestRunner.class)
public class DateAndPriceTest extends SellingTestBase {

    @Test
    public void aDateAndTheCountsArePricedAndDetailed() {
        AppDriver d = new AppDriver();
        signIn(d);
        openProduct(d, "100001");
        d.click("bookbtn");
        assertTrue(d.current() instanceof PrepareOrderActvity);
        assertFalse("no date, no price", d.view("book_btn").isEnabled() && text(d, "amount_price").length() > 0);

        d.touchText("¥4599");
        // One adult at ¥4599 plus the ¥800 single-room charge gives ¥5399.
        assertTrue(d.waitFor(() -> "¥5399".equals(text(d, "amount_price")), 15000));
        assertEquals("单房差 ¥800", text(d, "single_room"));
        d.click("child_add_btn");
        assertTrue("4599 + 800 + 3299", d.waitFor(() -> "¥8698".equals(text(d, "amount_price")), 15000));
        d.click("adult_add_btn");
        assertTrue("2 x 4599 + 3299", d.waitFor(() -> "¥12497".equals(text(d, "amount_price")), 15000));
        // With two adults the single-room line is hidden, matching the total that no longer holds
        // the ¥800.
        assertFalse(d.view("single_room").isShown());

        d.click("detail_btn");
        View window = d.topWindow();
        assertEquals("¥4599/人*2", ((TextView) window.findViewById(com.jalsalia.vswlx.R.id.adult_price)).getText().toString());
        assertEquals("¥3299/人*1", ((TextView) window.findViewById(com.jalsalia.vswlx.R.id.child_price)).getText().toString());
        d.back();
        // The back press closes only the price window, so the booking screen is still current when
        // book_btn is clicked.
        assertTrue("back closes the window first", d.current() instanceof PrepareOrderActvity);

        d.click("book_btn");
        assertTrue(d.current() instanceof OrderActivity);
        // The order page carries the counts set here: two adults and one child.
        assertEquals("出游人数      2成人   1儿童", text(d, "people_num"));
    }
}
