/*
 * Logs in from the Mine tab, then logs out through the settings page's confirm dialog. It checks
 * that both the app's session controller and the SDK session report logged out while the stored
 * user name remains. A final tap on the login button must open the login screen again.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.synerel.sdk.session.Session;
import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.activity.NewLoginActivity;
import com.synerel.vstrip.activity.SettingActivity;
import com.synerel.vstrip.controller.NewSessionController;
import com.synerel.vstrip.launch.AppDriver;
import com.synerel.vstrip.utils.NewUserEntityKeeper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** log out from the settings; the Mine tab shows the login button again. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest extends AccountTestBase {

    @Test
    public void logoutClearsTheSessionAndTheMineTabShowsLogin() {
        AppDriver d = new AppDriver();
        d.start(MainMenuActivity.class, new Intent());
        d.click("main_mine");
        d.click("login_btn");
        logIn(d, "13800000000", "travel2024");

        d.click("settings_btn");
        assertTrue(d.current() instanceof SettingActivity);
        d.click("login_out");
        d.tapText("确定");
        // Either the main screen is on top or the settings page is finishing; both mean the logout
        // has left the settings page.
        assertTrue(d.waitFor(() -> d.current() instanceof MainMenuActivity || d.current().isFinishing(), 15000));
        assertEquals("登录", ((TextView) d.find("login_btn")).getText().toString());
        assertFalse(NewSessionController.getInstance().isLogin());
        assertFalse(Session.isLogin());
        // Logout ends the session but keeps the user name in the stored entity, read back here
        // through readAccessToken.
        assertEquals("the name stays for the next login", "13800000000", NewUserEntityKeeper.readAccessToken().userName);

        d.click("login_btn");
        assertTrue(d.current() instanceof NewLoginActivity);
    }
}
