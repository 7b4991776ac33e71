/*
 * Logs in through AppDriver and the shared logIn helper, then checks the Mine tab's masked number
 * and the session's user id. It clears both keepers' static copies and starts again, to show the
 * login is read back from storage. A wrong password is refused with a toast and the session stays
 * logged out; the next tap brings up the captcha, and its delivered value is typed before logging
 * in. With an empty account the login button stays disabled, and the keyboard's send action only
 * shows a toast.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.activity.NewLoginActivity;
import com.synerel.vstrip.controller.NewSessionController;
import com.synerel.vstrip.launch.AppDriver;
import com.synerel.vstrip.utils.NewUserEntityKeeper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** log in from the Mine tab; a wrong password, then a captcha; an empty account. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AccountTestBase {

    @Test
    public void loginFromTheMineTabShowsTheUserAlsoAfterARestart() {
        AppDriver d = new AppDriver();
        d.start(MainMenuActivity.class, new Intent());
        d.click("main_mine");
        d.click("login_btn");
        assertTrue(d.current() instanceof NewLoginActivity);
        logIn(d, "13800000000", "travel2024");
        // The button shows the account with its middle four digits masked: 13800000000 becomes
        // 138****0000.
        assertEquals("138****0000", ((TextView) d.find("login_btn")).getText().toString());
        assertEquals("u1001", Session.getUserEntity().getUserId());

        // A new process: the keepers start without their copies in memory and read what they stored.
        ReflectionHelpers.setStaticField(NewUserEntityKeeper.class, "mNewUserEntity", null);
        // Both keepers are cleared; if only one were cleared, the other's copy in memory could
        // make the checks pass without any read from storage.
        ReflectionHelpers.setStaticField(UserEntityKeeper.class, "mUserEntity", null);
        AppDriver again = new AppDriver();
        again.start(MainMenuActivity.class, new Intent());
        again.click("main_mine");
        assertEquals("138****0000", ((TextView) again.find("login_btn")).getText().toString());
        assertTrue(Session.isLogin());
        assertEquals("u1001", Session.getUserEntity().getUserId());
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheNextTryAsksForACaptcha() {
        AppDriver d = new AppDriver();
        d.start(NewLoginActivity.class, new Intent());
        d.type("username", "13800000000");
        d.type("password", "wrong1234");
        d.click("dosession_btn");
        // The toast is polled because the refusal comes back from the backend some time after the
        // tap.
        assertTrue(d.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()), 15000));
        assertFalse(NewSessionController.getInstance().isLogin());

        // The same credentials are sent a second time, and this second try is what brings up the
        // captcha frame.
        d.click("dosession_btn");
        assertTrue("captcha", d.waitFor(() -> d.view("fds_layout_frame").isShown(), 15000));
        // AppDriver.delivered gives the captcha code, which is typed before logIn fills in the
        // account and password again.
        d.type("secure_check_input", AppDriver.delivered("captcha"));
        logIn(d, "13800000000", "travel2024");
        assertTrue(NewSessionController.getInstance().isLogin());
    }

    @Test
    public void anEmptyAccountIsRefusedBeforeAnyRequest() {
        AppDriver d = new AppDriver();
        d.start(NewLoginActivity.class, new Intent());
        d.type("password", "travel2024");
        // The send button is disabled while the account is empty, so the keyboard's send action is
        // the only way left to trigger the check.
        assertFalse(d.find("dosession_btn").isEnabled());
        ((EditText) d.find("password")).onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        // The activity stays open, because the refusal happens before any request or navigation.
        assertFalse(d.current().isFinishing());
    }
}
