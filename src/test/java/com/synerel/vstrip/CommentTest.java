/*
 * Exercises the comments screen against the backend, using DetailTestBase's openDetail and logIn
 * plus AppDriver's typing, clicks and view-tree text. The backend is expected to hold two comments
 * each for d2001 and v1001, twelve for t3001 and none for d2002, and to fail x0000. rows counts
 * adapter entries minus header and footer views, so loading and footer rows never count. Tapping a
 * comment row prefills the edit box with an @name: prefix. Empty text, whitespace-only text or a
 * bare prefix is refused with a toast, and nothing is posted.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.synerel.vstrip.activity.CommentActivity;
import com.synerel.vstrip.activity.NewLoginActivity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** read a post's comments, post one (logging in first when logged out), answer one; what the code refuses. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest extends DetailTestBase {

    @Test
    public void aCommentPostedAfterLoggingInShowsInTheListAndOnThePage() {
        AppDriver d = openDetail("destination", "d2002");
        // img_right_3 on the detail page opens the comments of the post being shown.
        d.click("img_right_3");
        assertTrue(d.current() instanceof CommentActivity);
        assertTrue("no comments yet", d.waitFor(() -> d.tree().contains("寻找未知旅途中的安稳与幸福"), 15000));

        d.type("edit_comment", "京都的秋天最美");
        d.click("send_comment_btn");
        // Sending while logged out switches to the login screen. After logIn, the app returns to
        // the comments and the typed text is posted.
        assertTrue("logged out: the login screen", d.current() instanceof NewLoginActivity);
        logIn(d, "13800000000", "travel2024");
        assertTrue(d.current() instanceof CommentActivity);
        assertTrue(d.waitFor(() -> "评论成功!".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // The poster shows as a masked phone number. Matching with the surrounding quotes checks
        // whole view texts rather than fragments of longer ones.
        assertTrue(d.waitFor(() -> rows(d) == 1 && d.tree().contains("\"138****0000\"")
                && d.tree().contains("\"京都的秋天最美\""), 15000));
        // A successful post clears the edit box.
        assertEquals("", ((EditText) d.find("edit_comment")).getText().toString());

        d.back();
        // Back on the detail page, the web view is later handed a URL containing the new comment.
        assertTrue("the page gets it", d.waitFor(() -> d.webUrl().contains("京都的秋天最美"), 15000));
    }

    @Test
    public void anEmptyCommentOrABareReplyIsRefused() {
        AppDriver d = loggedInCommentsOf("d2001");
        assertTrue(d.waitFor(() -> rows(d) == 2, 15000));
        // With nothing typed, the send button starts disabled.
        assertFalse("nothing typed", d.find("send_comment_btn").isEnabled());

        // Whitespace enables the button, but the send is refused with 请输入评论内容.
        d.type("edit_comment", "   ");
        d.click("send_comment_btn");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        // Resetting the toasts ensures the next assertion sees only the toast from the bare reply.
        ShadowToast.reset();
        d.type("edit_comment", "");
        ListView list = (ListView) d.find("mListview");
        // The first comment row comes right after the headers, so the header count serves as both
        // its child index and its position.
        list.performItemClick(list.getChildAt(list.getHeaderViewsCount()), list.getHeaderViewsCount(), 0);
        assertEquals("@旅行的猫:", ((EditText) d.find("edit_comment")).getText().toString());
        d.click("send_comment_btn");
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        ((CommentActivity) d.current()).onRefresh();
        // The refresh reloads from the backend and the settle waits a second, so a count still at
        // two shows that neither refused attempt was sent.
        d.settle(1000);
        assertEquals("nothing was posted", 2, rows(d));
    }

    @Test
    public void aTappedCommentIsAnsweredAsAReply() {
        AppDriver d = loggedInCommentsOf("v1001");
        assertTrue(d.waitFor(() -> rows(d) == 2, 15000));
        ListView list = (ListView) d.find("mListview");
        // One past the header count is the second comment row, whose author becomes the reply
        // target.
        int second = list.getHeaderViewsCount() + 1;
        list.performItemClick(list.getChildAt(second), second, 0);
        // Appends to the prefilled prefix, so the posted reply is the prefix followed by the text,
        // as the tree check below expects.
        d.type("edit_comment", ((EditText) d.find("edit_comment")).getText() + "谢谢，九月去");
        d.click("send_comment_btn");
        assertTrue(d.waitFor(() -> rows(d) == 3 && d.tree().contains("\"@晴天: 谢谢，九月去\""), 15000));

        // The page's reply link names the comment in its query.
        d.back();
        // COMMENT_JS_TYPE carries the link the page would follow. The screen turns its
        // percent-encoded userName into the @name: prefix checked below.
        d.start(CommentActivity.class, new Intent().putExtra("comment_post_id", "v1001").putExtra("COMMENT_JS_TYPE",
                "viptravel://talentnote/viewComment?commentId=1014&userId=u9001&userName=%E5%B0%8F%E9%B9%BF%E6%97%85%E8%A1%8C"));
        assertTrue(d.waitFor(() -> "@小鹿旅行:".equals(((EditText) d.find("edit_comment")).getText().toString()), 15000));
    }

    @Test
    public void theListPagesByTen() {
        AppDriver d = new AppDriver();
        d.start(CommentActivity.class, new Intent().putExtra("comment_post_id", "t3001"));
        // The first request returns ten of t3001's twelve comments; onLoadMore fetches the other
        // two.
        assertTrue(d.waitFor(() -> rows(d) == 10, 15000));
        ((CommentActivity) d.current()).onLoadMore();
        assertTrue("the rest", d.waitFor(() -> rows(d) == 12, 15000));
    }

    @Test
    public void aPostTheStandInRefusesShowsLoadFailedAndTakesNoComment() {
        AppDriver d = loggedInCommentsOf("x0000");
        assertTrue("load failed", d.waitFor(() -> d.tree().contains("加载失败，点击重试"), 15000));

        d.type("edit_comment", "这篇文章还在吗？");
        d.click("send_comment_btn");
        assertTrue(d.waitFor(() -> "评论失败!".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // A failed post keeps the typed text, so it can be sent again.
        assertEquals("这篇文章还在吗？", ((EditText) d.find("edit_comment")).getText().toString());
    }

    @Test
    public void aListTheBackendCannotServeShowsLoadFailed() {
        // Makes the list request fail, so the screen must replace its spinner with the retry text.
        System.setProperty("standin.down", "/mobile/cms/content/getListDetail");
        AppDriver d = new AppDriver();
        d.start(CommentActivity.class, new Intent().putExtra("comment_post_id", "d2001"));
        assertTrue("load failed, not a spinner for ever", d.waitFor(() -> d.tree().contains("加载失败，点击重试"), 15000));
    }

    /** Logs in, then opens the comments of the post. */
    private static AppDriver loggedInCommentsOf(String postId) {
        AppDriver d = new AppDriver();
        d.start(NewLoginActivity.class, new Intent());
        logIn(d, "13800000000", "travel2024");
        d.start(CommentActivity.class, new Intent().putExtra("comment_post_id", postId));
        return d;
    }

    /** The comment rows that the list shows. */
    private static int rows(AppDriver d) {
        ListView list = (ListView) d.view("mListview");
        // Counts zero while no adapter is set, so waits can start before the first load.
        return list.getAdapter() == null ? 0
                : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }
}
