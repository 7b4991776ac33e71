/*
 * Opens the order list from the Mine tab once the tab's own loading view has gone. The tests then
 * check the list order and the detail page, a paid row's code sending through
 * OrderTestBase.sendsTheCode, the empty list's button back to the main screen, and that the
 * settings page's orders entry asks for a login. The first two tests use a user with orders, the
 * third a user without any, and the fourth starts the settings page logged out.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.jalsalia.vswlx.view.mine.activity.MyOrderDetailActivity;
import com.jalsalia.vswlx.view.mine.model.entity.OrderListItemModel;
import com.jalsalia.vswlx.view.mine.activity.MyOrderListActivity;
import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.activity.NewLoginActivity;
import com.synerel.vstrip.activity.SettingActivity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * the Mine tab's orders and their detail, a paid order's trip code sent from its row, the empty list's way
 * home, and Settings → orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MyOrdersTabTest extends AccountTestBase {

    private static AppDriver ordersTab(String user, String password) {
        AppDriver d = mineTab(user, password);
        // The orders load again as the tab comes back; a second load while one runs would list them twice.
        View loading = d.view("tab4_content").findViewById(
                d.current().getResources().getIdentifier("loading_view", "id", d.current().getPackageName()));
        // A loading view that is GONE means the tab's reload has finished, so the click below does
        // not start a second load over it.
        assertTrue(d.waitFor(() -> loading.getVisibility() == View.GONE, 15000));
        d.click("user_order_list");
        return d;
    }

    @Test
    public void theUsersOrdersListNewestFirstAndARowOpensItsDetail() {
        AppDriver d = ordersTab("13800000000", "travel2024");
        ListView list = (ListView) d.view("order_listview");
        // The header wrapper is unwrapped, so the wait counts only order rows.
        assertTrue(d.waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() > 0, 15000));
        assertFalse(d.view("orderlist_none_v").isShown());
        android.widget.Adapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The seeded order, paid two days ago, is the oldest; orders that other tests placed come before it.
        OrderListItemModel seeded = (OrderListItemModel) rows.getItem(rows.getCount() - 1);
        assertEquals("普吉岛5晚6天自由行", seeded.productName);
        // The list is newest first, so the first row's id is the one the detail page must receive.
        long newest = ((OrderListItemModel) rows.getItem(0)).orderId;

        d.click("left_container");
        assertTrue(d.current() instanceof MyOrderDetailActivity);
        // The default 0 cannot match a real order id, so a missing orderid extra fails this check.
        assertEquals(newest, d.current().getIntent().getLongExtra("orderid", 0));
        d.back();
        d.click("settings_btn");
        d.click("mine_settings_orders");
        assertTrue(d.current() instanceof MyOrderListActivity);
    }

    @Test
    public void aPaidOrdersRowSendsItsTripCode() {
        AppDriver d = ordersTab("13800000000", "travel2024");
        ViewGroup list = (ViewGroup) d.view("order_listview");
        View[] paid = new View[1];
        // ListView children are only the rows on screen; a paid row is one whose send-code button
        // is VISIBLE. The loop stops at the first match, and while none matches paid[0] stays null
        // and the wait polls again.
        assertTrue("a paid order's row", d.waitFor(() -> {
            for (int i = 0; i < list.getChildCount() && paid[0] == null; i++) {
                View button = list.getChildAt(i).findViewById(com.jalsalia.vswlx.R.id.sendcode_btn);
                paid[0] = button != null && button.getVisibility() == View.VISIBLE ? list.getChildAt(i) : null;
            }
            return paid[0] != null;
        }, 15000));
        OrderTestBase.sendsTheCode(d, paid[0]);
    }

    @Test
    public void noOrdersShowTheWayHome() {
        AppDriver d = ordersTab("13600000000", "newcomer2024");
        assertTrue(d.waitFor(() -> d.view("goto_home").isShown(), 15000));
        d.click("goto_home");
        assertTrue(d.current() instanceof MainMenuActivity);
        // The default 0 makes a missing main_page_tab_select extra fail this check; the button
        // must ask for tab 1.
        assertEquals(1, d.current().getIntent().getIntExtra("main_page_tab_select", 0));
    }

    @Test
    public void settingsOrdersAskForALoginFirst() {
        AppDriver d = new AppDriver();
        d.start(SettingActivity.class, new Intent());
        d.click("mine_settings_orders");
        // When logged out, the orders entry leads to the login screen instead of the list.
        assertTrue(d.current() instanceof NewLoginActivity);
    }
}
