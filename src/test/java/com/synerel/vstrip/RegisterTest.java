package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.synerel.vstrip.activity.NewLoginActivity;
import com.synerel.vstrip.activity.NewRegisterActivity;
import com.synerel.vstrip.activity.RegisterServiceTipActivity;
import com.synerel.vstrip.controller.NewSessionController;
import com.synerel.vstrip.launch.AppDriver;
import com.synerel.vstrip.utils.NewUserEntityKeeper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** register a phone number with its SMS code and the captcha; the service terms page; a malformed number. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AccountTestBase {

    @Test
    public void registerWithSmsCodeAndCaptchaSignsIn() {
        AppDriver d = new AppDriver();
        d.start(NewLoginActivity.class, new Intent());
        d.click("txt_right");
        assertTrue(d.current() instanceof NewRegisterActivity);
        d.type("username", "1370000");
        d.click("dosession_btn");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        d.type("username", "13700000000");
        d.click("dosession_btn");
        assertTrue("SMS code step", d.waitFor(() -> d.view("sms_code_input").isShown(), 15000));
        d.type("sms_code_input", AppDriver.delivered("sms:13700000000"));
        d.type("password", "newuser2024");

        d.click("service_tip");
        assertTrue(d.current() instanceof RegisterServiceTipActivity);
        WebView page = (WebView) d.view("tip_web");
        assertTrue(d.waitFor(() -> Shadows.shadowOf(page).getLastLoadDataWithBaseURL() != null, 5000));
        assertTrue(Shadows.shadowOf(page).getLastLoadDataWithBaseURL().data.contains("唯美旅行用户服务条款"));
        d.back();

        d.click("dosession_btn");
        assertTrue("captcha", d.waitFor(() -> d.view("fds_layout_frame").isShown(), 15000));
        d.type("secure_check_input", AppDriver.delivered("captcha"));
        d.click("dosession_btn");
        assertTrue(d.waitFor(() -> d.current() == null, 15000));
        assertTrue(NewSessionController.getInstance().isLogin());
        assertEquals("13700000000", NewUserEntityKeeper.readAccessToken().userName);
    }
}
