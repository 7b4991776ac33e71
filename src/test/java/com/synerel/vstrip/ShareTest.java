package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.synerel.vstrip.activity.WebDetailActivity;
import com.synerel.vstrip.launch.AppDriver;
import com.synerel.vstrip.model.entity.FullInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** share a detail page: copy its link; WeChat is not installed; the Weibo sign-in is cancelled. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends DetailTestBase {

    @Test
    public void copyLinkPutsThePostsShareUrlOnTheClipboard() {
        AppDriver d = openDetail("videodetail", "v1002");
        d.click("img_right_1");
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue("the share sheet", sheet.isShowing());
        d.tapText("复制链接");
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) d.current().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://share.example/d/v1002", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void weChatAndWeiboReachTheirStandIns() {
        AppDriver d = openDetail("destination", "d2003");
        for (String target : new String[] {"微信好友", "朋友圈"}) {
            d.click("img_right_1");
            d.tapText(target);
            assertEquals(target, "未安装微信", ShadowToast.getTextOfLatestToast());
        }
        d.click("img_right_1");
        d.tapText("新浪微博");
        assertEquals("取消授权", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutAShareUrlNoSheetOpens() {
        System.setProperty("standin.down", "/mobile-api/cms/content/getDetail");
        FullInfoEntity item = new FullInfoEntity();
        item.type = "talentnote";
        item.postId = "t3002";
        item.linkUrl = "http://cms-api.example/out/d/1/t3002";
        AppDriver d = new AppDriver();
        d.start(WebDetailActivity.class, new Intent().putExtra("transfer_data", item));
        d.click("img_right_1");
        assertEquals("分享链接为空，请重试！", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
