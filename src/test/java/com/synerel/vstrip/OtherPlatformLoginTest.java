/*
 * Starts the login screen with no one signed in and taps the two third-party sign-in buttons. The
 * WeChat button only toasts that the client is missing, and the Weibo button starts the Weibo
 * page, which returns at once and leaves no session.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.synerel.vstrip.activity.NewLoginActivity;
import com.synerel.vstrip.activity.WeiBoActivity;
import com.synerel.vstrip.controller.NewSessionController;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * WeChat is not installed here, so the app says so; the Weibo sign-in page opens and closes at once,
 * as Weibo reports the sign-in cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherPlatformLoginTest extends AccountTestBase {

    @Test
    public void weChatIsNotInstalledAndWeiboIsCancelled() {
        AppDriver d = new AppDriver();
        NewLoginActivity login = (NewLoginActivity) d.start(NewLoginActivity.class, new Intent());
        d.click("weixinlogin_btn");
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());

        // The started activity is peeked from the login's shadow before settling, while it is
        // still queued.
        d.find("weibologin_btn").performClick();
        assertEquals(WeiBoActivity.class.getName(), shadowOf(login).peekNextStartedActivity().getComponent().getClassName());
        d.settle(300);
        // After settling, the same login instance is back on top and is not finishing.
        assertSame("back on the login screen", login, d.current());
        assertFalse(login.isFinishing());
        assertFalse(NewSessionController.getInstance().isLogin());
    }
}
