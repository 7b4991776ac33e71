/*
 * Walks from the main screen through Mine and settings to the About screen and checks, in order,
 * the version text, the update-check dialog, the rating link and the hidden switch. The rating
 * check runs twice: first with no app able to handle a market link, then after registering an
 * activity with a filter for the market scheme. The switch is shown only after the app name is
 * tapped six times in a row.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import com.synerel.vstrip.activity.AboutActivity;
import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** About shows the version, checks for an update, rates the app in the market, and hides a test switch. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * Starts the backend once, before any test in the class.
     */
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void versionUpdateCheckMarketAndTestSwitch() throws Exception {
        AppDriver d = new AppDriver();
        d.start(MainMenuActivity.class, new Intent());
        d.click("main_mine");
        d.click("settings_btn");
        d.click("about_weimei_trip");
        assertTrue(d.current() instanceof AboutActivity);
        assertEquals("当前版本 2.9", ((TextView) d.find("txt_myVs")).getText().toString());

        d.click("m_version");
        // The update check answers with a dialog; the test waits up to 15 seconds for it and then
        // checks that confirming closes it.
        assertTrue("the stand-in's 2.9 is this version", d.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing(), 15000));
        Dialog latest = ShadowDialog.getLatestDialog();
        d.tapText("确定");
        assertFalse(latest.isShowing());

        d.click("star_wm");
        assertTrue(ShadowToast.showedToast("手机上没有安装市场软件"));
        ComponentName market = new ComponentName("market.example", "market.example.Details");
        // Registers an activity with a filter for VIEW intents on the market scheme, so the second
        // tap finds a handler and starts it.
        shadowOf(d.current().getPackageManager()).addActivityIfNotPresent(market);
        IntentFilter details = new IntentFilter(Intent.ACTION_VIEW);
        details.addCategory(Intent.CATEGORY_DEFAULT);
        details.addDataScheme("market");
        shadowOf(d.current().getPackageManager()).addIntentFilterForActivity(market, details);
        d.find("star_wm").performClick();
        // The started intent must point at the details page for this app's package.
        assertEquals("market://details?id=com.synerel.vstrip",
                shadowOf(d.current()).getNextStartedActivity().getData().toString());

        assertFalse(d.view("for_test_layout").isShown());
        for (int i = 0; i < 6; i++) {
            d.find("txt_wmlx").performClick();
        }
        d.settle(300);
        assertTrue("six quick taps on the name", d.find("for_test_layout").isShown());
        String before = ((TextView) d.find("for_test_txt")).getText().toString();
        d.click("for_test_layout");
        // Tapping the switch flips its label to the other of the two values.
        assertEquals("正式".equals(before) ? "测试" : "正式", ((TextView) d.find("for_test_txt")).getText().toString());
    }
}
