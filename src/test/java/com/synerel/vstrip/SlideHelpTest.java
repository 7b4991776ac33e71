package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.activity.SlideHelpActivity;
import com.synerel.vstrip.launch.AppDriver;
import com.synerel.vstrip.utils.PreferencesUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** three slides; a tap on the last one stores the flag and opens the main screen; later starts skip. */
@RunWith(RobolectricTestRunner.class)
public class SlideHelpTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void tapOnLastSlideOpensMainAndTheGuideIsNotShownAgain() {
        AppDriver d = new AppDriver();
        d.start(SlideHelpActivity.class, new Intent());
        assertEquals(3, ((ViewPager) d.find("viewpager")).getAdapter().getCount());
        d.swipe("viewpager");
        d.swipe("viewpager");
        d.click("img");
        assertFalse(PreferencesUtils.getBoolean("need_slide_help", true));
        assertTrue(d.current() instanceof MainMenuActivity);

        AppDriver again = new AppDriver();
        again.start(SlideHelpActivity.class, new Intent());
        assertTrue(again.current() instanceof MainMenuActivity);
    }

    @Test
    public void draggingPastTheLastSlideAlsoOpensMain() {
        AppDriver d = new AppDriver();
        d.start(SlideHelpActivity.class, new Intent());
        d.swipe("viewpager");
        d.swipe("viewpager");
        assertTrue(d.current() instanceof SlideHelpActivity);
        d.swipe("viewpager");
        assertTrue(d.current() instanceof MainMenuActivity);
        assertFalse(PreferencesUtils.getBoolean("need_slide_help", true));
    }
}
