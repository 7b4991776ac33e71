/*
 * Switches the main screen's three tabs through their buttons and checks which fragment is visible
 * after each switch. It then opens the label drawer and walks through back presses: the first
 * closes the drawer, and the rest test the double-back exit, which is timed on the wall clock.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.fragment.MineFragmentAlpha;
import com.synerel.vstrip.fragment.NewDestScenFragment;
import com.synerel.vstrip.fragment.TravelIndexFragment;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** the three tabs switch, the label drawer opens from its button, and back twice leaves. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    /**
     * Looks for a visible fragment of the class among the activity's fragments and one level of
     * their children. cls.isInstance(null) is false, so a null slot falls through to the null
     * check, which skips it along with fragments that are not added.
     */
    private static boolean shown(AppDriver d, Class<? extends Fragment> cls) {
        for (Fragment f : ((FragmentActivity) d.current()).getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f) && f.isVisible()) {
                return true;
            }
            if (f != null && f.isAdded() && f.getChildFragmentManager().getFragments() != null) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (cls.isInstance(c) && c.isVisible()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Test
    public void tabsDrawerAndDoubleBack() throws InterruptedException {
        AppDriver d = new AppDriver();
        MainMenuActivity main = (MainMenuActivity) d.start(MainMenuActivity.class, new Intent());
        assertTrue(shown(d, TravelIndexFragment.class));
        d.click("main_dest_scen");
        assertTrue(shown(d, NewDestScenFragment.class));
        d.click("main_mine");
        assertTrue(shown(d, MineFragmentAlpha.class));
        d.click("main_recmd_scen");
        assertTrue(shown(d, TravelIndexFragment.class));

        d.click("show_label_btn");
        assertNotNull(d.find("right_frame"));
        d.back();
        assertFalse("back closes the drawer first", main.isFinishing());
        assertTrue(d.find("show_label_btn").isShown());

        // With the drawer closed, this press only shows the exit warning and starts the window for
        // a second press.
        d.back();
        assertFalse("one back only warns", main.isFinishing());
        // 2600 ms is past the 2.5 s window, so the next press counts as a first press again.
        Thread.sleep(2600); // the app times the presses with the wall clock
        d.back();
        assertFalse("a second back after 2.5 s only warns again", main.isFinishing());
        // This press comes right after the warning, inside the window, so it finishes the
        // activity.
        d.back();
        assertTrue(main.isFinishing());
    }
}
