/*
 * Opens WebDetailActivity, either from a feed row or through DetailTestBase's openDetail, and
 * checks how it loads its page and talks to it. The app answers the page by loading a
 * javascript:callbackFromNative URL, so sentToPage cuts the JSON out of the web view's current
 * URL. commentsFor triggers such an answer by calling callNativeRequest as the page would, then
 * waits for the URL to change. Links are followed by calling the web view client's
 * shouldOverrideUrlLoading directly, and opened reads the intent that call started. The
 * standin.down property makes chosen request paths fail, so the retry view can be checked.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.synerel.vstrip.activity.CommentActivity;
import com.synerel.vstrip.activity.DarenHomeActivity;
import com.synerel.vstrip.activity.FlightsInquiryActivity;
import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.activity.TalentBoxListActivity;
import com.synerel.vstrip.activity.VideoPlayActivity;
import com.synerel.vstrip.activity.WebDetailActivity;
import com.synerel.vstrip.launch.AppDriver;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.model.entity.TicketInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** a feed row opens the detail page, which loads its page from the stand-in and answers the page's calls. */
@RunWith(RobolectricTestRunner.class)
public class ContentDetailTest extends DetailTestBase {

    @Test
    public void aFeedRowOpensItsPageWhichGetsTheFirstComments() throws Exception {
        AppDriver d = new AppDriver();
        d.start(MainMenuActivity.class, new Intent());
        assertTrue("the feed", d.waitFor(() -> d.tree().contains("\"马尔代夫\""), 20000));
        // The first img in the feed is expected to be the d2001 destination.
        d.click("img");
        assertTrue(d.current() instanceof WebDetailActivity);
        FullInfoEntity item = (FullInfoEntity) d.current().getIntent().getSerializableExtra("transfer_data");
        assertEquals("d2001", item.postId);
        // A destination with a video gets hasVideo=1 in its page URL.
        assertEquals("a destination with a video", "http://cms-api.example/out/d/1/d2001?hasVideo=1", d.webUrl());
        // The progress view shows while the page loads and becomes INVISIBLE, not GONE,
        // afterwards.
        assertEquals(View.VISIBLE, d.view("upload_progress").getVisibility());

        // loadPage returns the page HTML, or null when the page cannot be had, as in the retry
        // test.
        String page = d.loadPage();
        assertTrue(page, page.contains("<h1>马尔代夫</h1>") && page.contains("viptravel://flightchart?code=MLE"));
        assertEquals(View.INVISIBLE, d.view("upload_progress").getVisibility());
        assertFalse(d.view("load_fail_web_view").isShown());
        // Once loaded, the page asks for its comments, and the app's answer replaces the web URL
        // with a javascript: call.
        assertTrue("the page asked for its comments on load", d.waitFor(() -> d.webUrl().startsWith("javascript:"), 15000));
        JsonObject comments = sentToPage(d.webUrl());
        // count is the post's total number of comments, and entityList holds the comments sent.
        assertEquals(2, comments.get("count").getAsInt());
        assertEquals("浮潜能看到海龟！", comments.getAsJsonArray("entityList").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void thePageGetsAtMostFiveCommentsAndCanSwitchPosts() throws Exception {
        AppDriver d = openDetail("talentnote", "t3001");
        JsonObject comments = commentsFor(d, "t3001");
        assertEquals(12, comments.get("count").getAsInt());
        // t3001 has twelve comments, but only five are sent to the page; count still reports all
        // twelve.
        assertEquals(5, comments.getAsJsonArray("entityList").size());

        // Asking for another post id from the same page returns that post's comments, none here.
        comments = commentsFor(d, "t3002");
        assertEquals("the comments of the other post", 0, comments.get("count").getAsInt());
    }

    @Test
    public void theLinksAndThePlayCallOpenTheirScreens() throws Exception {
        AppDriver d = openDetail("talentnote", "t3001");
        // A showExpertIndividual link opens the talent's home, with its userId in the transfer
        // item.
        FullInfoEntity author = (FullInfoEntity) opened(d, "viptravel://showExpertIndividual?userId=u9001",
                DarenHomeActivity.class).getSerializableExtra("transfer_data");
        assertEquals("u9001", author.userId);
        TicketInfo ticket = (TicketInfo) opened(d, "viptravel://flightchart?code=MLE&name=马尔代夫",
                FlightsInquiryActivity.class).getSerializableExtra("air_tickets_info_para");
        // For code MLE, the ticket's destPlace comes out as MLE-iata, and the link's name becomes
        // destName.
        assertEquals("MLE-iata", ticket.destPlace);
        assertEquals("马尔代夫", ticket.destName);
        FullInfoEntity box = (FullInfoEntity) opened(d, "http://mip-api.synerel.com/talent/15-b7001",
                TalentBoxListActivity.class).getSerializableExtra("transfer_data");
        // In these http links, the part after the dash is passed on: b7001 as the box id and
        // 100001 as GID.
        assertEquals("b7001", box.id);
        assertEquals("100001", opened(d, "http://mip-api.synerel.com/goods/16-100001",
                com.jalsalia.vswlx.view.detail.activity.TravelDetailActivity.class).getStringExtra("GID"));
        // postComment opens the comments of the page's own post.
        assertEquals("t3001", opened(d, "viptravel://talentnote/postComment", CommentActivity.class)
                .getStringExtra("comment_post_id"));

        AppDriver video = openDetail("videodetail", "v1001");
        // callNativePlay is called on the javascriptInterface object as the page would call it,
        // and the video screen receives the same item.
        video.callJs("javascriptInterface", "callNativePlay");
        assertTrue(video.current() instanceof VideoPlayActivity);
        assertEquals("v1001", ((FullInfoEntity) video.current().getIntent().getSerializableExtra("transfer_data")).postId);
    }

    @Test
    public void aPageOrDetailThatCannotBeHadShowsTheRetryView() throws Exception {
        // Only the page path fails, so the detail is known but loadPage gives null and the retry
        // view shows.
        System.setProperty("standin.down", "/out/d/1/s4002");
        AppDriver d = openDetail("topicdetail", "s4002");
        assertNull(d.loadPage());
        assertTrue(d.find("load_fail_web_view").isShown());
        System.clearProperty("standin.down");
        // Clearing the property before tapping retry lets the second load succeed.
        d.click("load_fail_web_view");
        assertNotNull("the page again", d.loadPage());
        assertFalse(d.view("load_fail_web_view").isShown());

        // Without a linkUrl the page comes from the detail request; when that fails, the retry view asks again.
        System.setProperty("standin.down", "/mobile-api/cms/content/getDetail");
        // The item has a type and postId but no linkUrl, so the page URL must come from the detail
        // request that is failing.
        FullInfoEntity item = new FullInfoEntity();
        item.type = "topicdetail";
        item.postId = "s4002";
        AppDriver again = new AppDriver();
        again.start(WebDetailActivity.class, new Intent().putExtra("transfer_data", item));
        assertTrue(again.waitFor(() -> again.view("load_fail_web_view").isShown(), 15000));
        System.clearProperty("standin.down");
        again.click("load_fail_web_view");
        // After a successful retry, the page URL is built from the detail answer.
        assertTrue(again.waitFor(() -> "http://cms-api.example/out/d/1/s4002".equals(again.webUrl()), 15000));

        // start gives null here because, with no transfer_data extra, the screen closes itself.
        assertNull("without an item the page closes", new AppDriver().start(WebDetailActivity.class, new Intent()));
    }

    /** Calls callNativeRequest for the talent note as the page does, and returns what the app handed back. */
    private static JsonObject commentsFor(AppDriver d, String postId) throws Exception {
        // The current URL is recorded so the wait sees a new answer arrive. An answer identical to
        // the previous URL would time out.
        String before = d.webUrl();
        d.callJs("javascriptInterface", "callNativeRequest", "talentnote", postId);
        assertTrue("the app answers the page", d.waitFor(() -> !before.equals(d.webUrl()), 15000));
        return sentToPage(d.webUrl());
    }

    /** The JSON that the app handed to the page's callbackFromNative. */
    private static JsonObject sentToPage(String url) {
        assertTrue(url, url.startsWith("javascript:callbackFromNative('") && url.endsWith("');"));
        // Drops the fixed prefix and the three trailing characters. For example,
        // javascript:callbackFromNative('{"count":2}'); leaves {"count":2}.
        return JsonParser.parseString(url.substring("javascript:callbackFromNative('".length(), url.length() - 3))
                .getAsJsonObject();
    }

    /** Taps the link on the page and returns the intent of the screen it started, which must be of the class. */
    private static Intent opened(AppDriver d, String url, Class<? extends Activity> screen) {
        WebView web = d.webView();
        WebViewClient client = shadowOf(web).getWebViewClient();
        // true means the app handled the link itself instead of loading it in the web view.
        assertTrue(url, client.shouldOverrideUrlLoading(web, url));
        // getNextStartedActivity removes the intent it returns, so each call to opened sees only
        // the screen its own link started.
        Intent started = shadowOf(d.current()).getNextStartedActivity();
        assertEquals(url, screen.getName(), started.getComponent().getClassName());
        return started;
    }
}
