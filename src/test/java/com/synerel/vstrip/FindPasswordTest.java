/*
 * Walks the password reset screen for 13900000000 and back to login. dosession_btn drives each
 * step: it requests the code, submits the code with the new password, and then leaves the success
 * view. The SMS code is read from the driver's delivered messages. The final login with the new
 * password shows the reset took effect.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.synerel.vstrip.activity.FindPasswordActivity;
import com.synerel.vstrip.activity.NewLoginActivity;
import com.synerel.vstrip.controller.NewSessionController;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** reset the password with an SMS code (a wrong code first); the phone number comes back to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest extends AccountTestBase {

    @Test
    public void resetWithTheSmsCodeThenLogInWithTheNewPassword() {
        AppDriver d = new AppDriver();
        d.start(NewLoginActivity.class, new Intent());
        d.click("find_password");
        assertTrue(d.current() instanceof FindPasswordActivity);
        d.type("username", "13900000000");
        d.click("dosession_btn");
        assertTrue("SMS code step", d.waitFor(() -> d.view("secure_check_input").isShown(), 15000));
        String code = AppDriver.delivered("sms:13900000000");
        // 111111 is used only when the delivered code is 000000, so the wrong code never matches
        // the real one by chance.
        d.type("secure_check_input", code.equals("000000") ? "111111" : "000000");
        d.type("password", "newpass2024");
        d.click("dosession_btn");
        assertTrue(d.waitFor(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()), 15000));

        d.type("secure_check_input", code);
        d.click("dosession_btn");
        assertTrue("done", d.waitFor(() -> d.view("frame_success_tip").isShown(), 15000));
        d.click("dosession_btn");
        assertTrue(d.current() instanceof NewLoginActivity);
        // The login screen receives the phone number that was typed on the reset screen.
        assertEquals("13900000000", ((TextView) d.find("username")).getText().toString());

        logIn(d, "13900000000", "newpass2024");
        assertTrue(NewSessionController.getInstance().isLogin());
    }
}
