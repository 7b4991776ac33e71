/*
 * Checks favourites set from the detail page's title-bar icon in two ways. The first captures the
 * Mine tab's collect counter once. It then watches the counter move from 4 to 5 and back while
 * toggle opens post s4002 over the tab and returns to it. The second makes the marker path fail
 * through the standin.down property. It checks that the favourite waits in the offline list and is
 * sent when the user logs in again.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.activity.NewLoginActivity;
import com.synerel.vstrip.activity.WebDetailActivity;
import com.synerel.vstrip.launch.AppDriver;
import com.synerel.vstrip.logic.UserInfo;
import com.synerel.vstrip.model.cache.OfflineData;
import com.synerel.vstrip.model.entity.FullInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

/** collect and un-collect from the detail page's title bar; a request that fails waits for the next login. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteTest extends DetailTestBase {

    @Test
    public void collectAndUncollectFromTheTitleBarAndTheMineTabFollows() {
        AppDriver d = new AppDriver();
        d.start(MainMenuActivity.class, new Intent());
        d.click("main_mine");
        // The counter view is fetched once and re-read inside each wait, so it must remain the
        // same view while detail pages open over it.
        TextView collected = (TextView) d.find("txt_collect");
        // The count sums the four lists as each reply lands: wait for all of the guest's four seeds.
        assertTrue("the favourites of the stand-in", d.waitFor(() -> "收藏(4)".equals(collected.getText().toString()), 15000));

        // The first tap collects, which the toast and the pressed icon confirm.
        toggle(d, "收藏成功", R.drawable.img_title_collect_pressed);
        assertTrue(d.waitFor(() -> "收藏(5)".equals(collected.getText().toString()), 15000));
        toggle(d, "取消收藏", R.drawable.img_title_collect_normal);
        assertTrue(d.waitFor(() -> "收藏(4)".equals(collected.getText().toString()), 15000));
    }

    @Test
    public void aFailedRequestIsKeptAndSentAgainAtTheNextLogin() {
        // Only the marker path fails, so the detail page itself still loads.
        System.setProperty("standin.down", "/mobile/cms/content/postContentMarker");
        AppDriver d = openDetail("talentnote", "t3002");
        d.click("img_right_2");
        assertTrue("the code reports success either way",
                d.waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // The failed request is kept in the user's offline data as exactly one entry, for t3002
        // with del at 0.
        OfflineData offline = UserInfo.getInstance().getOfflineData();
        assertEquals(1, offline.mFavorOffList.size());
        assertEquals("t3002", offline.mFavorOffList.get(0).postId);
        assertEquals(0, offline.mFavorOffList.get(0).del);

        System.clearProperty("standin.down");
        d.start(NewLoginActivity.class, new Intent());
        logIn(d, "13800000000", "travel2024");
        // The entry leaves the offline list once the login has sent it.
        assertTrue("sent again", d.waitFor(offline.mFavorOffList::isEmpty, 15000));
        AtomicBoolean answered = new AtomicBoolean();
        // Asks for the talentnote favourites again and waits for the callback, so isMyFavor is
        // checked against the freshly loaded list.
        UserInfo.getInstance().reqFavorList("talentnote", true, (map, ok) -> answered.set(ok));
        assertTrue(d.waitFor(answered::get, 15000));
        assertTrue("the user's favourites on the stand-in", UserInfo.getInstance().isMyFavor("t3002"));
    }

    /** Opens s4002's page over the Mine tab, taps the favourite icon and goes back. */
    private static void toggle(AppDriver d, String toast, int icon) {
        FullInfoEntity item = new FullInfoEntity();
        item.type = "topicdetail";
        item.postId = "s4002";
        d.start(WebDetailActivity.class, new Intent().putExtra("transfer_data", item));
        d.click("img_right_2");
        assertTrue(toast, d.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()), 15000));
        // The icon is identified by the resource id its drawable was created from, read through
        // Robolectric's shadow.
        assertEquals(icon, shadowOf(((ImageView) d.find("img_right_2")).getDrawable()).getCreatedFromResId());
        d.back();
    }
}
