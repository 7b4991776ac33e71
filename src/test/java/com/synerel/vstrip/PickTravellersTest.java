/*
 * Opens the island trip's order page in a state that needs two travellers, then the traveller list
 * behind its travellers button. Confirming with one traveller picked is refused with a toast and
 * stays on the list. After a second pick, confirming returns to the order page, whose slots hold
 * the two names in the order they were picked. row finds a list row by its shown name, and select
 * taps that row's select control and lets the screen settle.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.view.mine.activity.PassengerListActivity;
import com.jalsalia.vswlx.view.order.activity.OrderActivity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * the order's traveller picker lists the user's travellers; it confirms only as many as the order needs and
 * hands them back to the order's slots.
 */
@RunWith(RobolectricTestRunner.class)
public class PickTravellersTest extends SellingTestBase {

    @Test
    public void theOrderTakesAsManyTravellersAsItNeeds() {
        AppDriver d = new AppDriver();
        signIn(d);
        openProduct(d, "100001");
        orderPage(d, "¥4599", 1);
        d.click("modify_passenger_info");
        assertTrue(d.current() instanceof PassengerListActivity);
        // The list loads the user's travellers after it opens, so the test waits for the second
        // name before picking.
        assertTrue("the user's travellers", d.waitFor(() -> row(d, "李娜") != null, 15000));

        select(d, "张伟");
        d.click("right_sure");
        assertEquals("需选择2位旅客", ShadowToast.getTextOfLatestToast());
        assertTrue(d.current() instanceof PassengerListActivity);

        select(d, "李娜");
        d.click("right_sure");
        assertTrue(d.current() instanceof OrderActivity);
        ViewGroup slots = (ViewGroup) d.view("passenger_list_container");
        assertEquals("张伟", slotName(slots, 0));
        assertEquals("李娜", slotName(slots, 1));
    }

    /** The list row of the traveller with the name, or null. */
    static View row(AppDriver d, String name) {
        ViewGroup list = (ViewGroup) d.view("passager_infor_list");
        // Rows are looked up by child index, so only rows the list has laid out can be found;
        // contentEquals compares the shown CharSequence without converting it first.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView shown = list.getChildAt(i).findViewById(R.id.passengerslist_item_name_tv);
            if (shown != null && name.contentEquals(shown.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static void select(AppDriver d, String name) {
        // Throws a NullPointerException when no row shows the name, so the test fails at that
        // pick.
        row(d, name).findViewById(R.id.select).performClick();
        d.settle(300);
    }

    private static String slotName(ViewGroup slots, int i) {
        // The slot's value is read through the info bar's getmValueText view.
        return ((com.jalsalia.vswlx.base.widget.VSCommonInfoBar) slots.getChildAt(i).findViewById(R.id.passenger_edit))
                .getmValueText().getText().toString();
    }
}
