/*
 * Logs into the Mine tab and reads the favourites from the view tree: the count text, the first
 * and fourth titles of one group's grid, a group header that must stay hidden, and the empty view.
 * It then opens one group's whole list and one item's page. For a user with no favourites it
 * checks the empty view, collects one item through UserInfo, and leaves and re-enters the tab
 * through the settings page to reload it. A finally block uncollects that item, so the user's
 * favourites end as they began.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.synerel.vstrip.activity.FavorListActivity;
import com.synerel.vstrip.activity.WebDetailActivity;
import com.synerel.vstrip.launch.AppDriver;
import com.synerel.vstrip.logic.UserInfo;
import com.synerel.vstrip.model.entity.FullInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** the Mine tab's favourites per group, a group's whole list, an item's page; none yet, then one collected. */
@RunWith(RobolectricTestRunner.class)
public class MineFavouritesTest extends AccountTestBase {

    /**
     * Resolves the id name in the root's own package and looks for the view below root;
     * findViewById gives null when no such view exists.
     */
    private static View in(View root, String idName) {
        return root.findViewById(root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()));
    }

    private static String text(View root, String idName) {
        // A null root, meaning a group with no grid yet, gives null, so the waits compare against
        // null instead of throwing.
        return root == null ? null : ((TextView) in(root, idName)).getText().toString();
    }

    /** The grid of the favourites group with the id name (null before it has any). */
    private static View group(AppDriver d, String idName) {
        return ((ViewGroup) d.view(idName)).getChildAt(0);
    }

    @Test
    public void theGroupsShowWhatTheCountCountsAndOpenTheirListsAndPages() {
        AppDriver d = mineTab("13800000000", "travel2024");
        // The guest's lists, asked for before the login, may still arrive: wait for the user's whole state.
        assertTrue(d.waitFor(() -> "收藏(6)".equals(((TextView) d.find("txt_collect")).getText().toString())
                && "马尔代夫水上屋".equals(text(group(d, "type_0f"), "tv_1"))
                && "冰岛极光之旅".equals(text(group(d, "type_0f"), "tv_4"))
                && !in(d.view("type_2f"), "topBar").isShown() && !d.view("empty_layout").isShown(), 15000));
        // This is checked after the wait, once the group's grid has been filled.
        assertFalse("the group's empty text stays hidden", in(group(d, "type_0f"), "empty").isShown());

        d.click("topBar");
        assertTrue(d.current() instanceof FavorListActivity);
        ListView list = (ListView) d.view("mListview");
        // Each row holds two items, so three videos make two rows (3 / 2 rounded up); the header
        // wrapper is unwrapped so only those rows are counted.
        assertTrue("3 videos in rows of two", d.waitFor(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 2, 15000));
        assertEquals("视频", ((TextView) d.find("txt_title")).getText().toString());
        d.click("scen_left");
        assertTrue(d.current() instanceof WebDetailActivity);
        // The clicked tile opens its item's page with the entity passed as transfer_data, and its
        // postId shows which item was opened.
        assertEquals("v1003", ((FullInfoEntity) d.current().getIntent().getSerializableExtra("transfer_data")).postId);
    }

    @Test
    public void noFavouritesShowTheEmptyViewUntilOneIsCollectedElsewhere() {
        AppDriver d = mineTab("13600000000", "newcomer2024");
        assertTrue(d.waitFor(() -> d.view("empty_layout").isShown()
                && "收藏(0)".equals(((TextView) d.find("txt_collect")).getText().toString()), 15000));
        assertTrue(d.find("go_to").isShown());

        boolean[] done = new boolean[1];
        // The call with 0 collects the topic, and the matching call with 1 in the finally block
        // undoes it; the callback only flags that the answer came back.
        UserInfo.getInstance().reqDoFavrite("topicdetail", "s4002", 0, (o, ok) -> done[0] = true);
        try {
            assertTrue(d.waitFor(() -> done[0], 15000));
            // Opening the settings and coming back shows the Mine tab again, which reloads the
            // favourites.
            d.click("settings_btn");
            d.back();
            assertTrue(d.waitFor(() -> "收藏(1)".equals(((TextView) d.find("txt_collect")).getText().toString())
                    && "日本温泉指南".equals(text(group(d, "type_2f"), "tv_1")) && !d.view("empty_layout").isShown(), 15000));
        } finally {
            UserInfo.getInstance().reqDoFavrite("topicdetail", "s4002", 1, null);
            // Gives the uncollect request time to finish before the test ends.
            d.settle(1000);
        }
    }
}
