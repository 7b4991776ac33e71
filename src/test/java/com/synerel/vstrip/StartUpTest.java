package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.synerel.vstrip.activity.BootActivity;
import com.synerel.vstrip.activity.SlideHelpActivity;
import com.synerel.vstrip.launch.AppDriver;
import com.synerel.vstrip.logic.UserInfo;
import com.synerel.vstrip.patcher.PatcherManager;
import com.synerel.vstrip.utils.NewParametersUtils;
import com.synerel.vstrip.utils.PreferencesUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** the application runs its init steps; the boot screen fetches the config and opens the guide. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void startInitialisesAndBootOpensTheGuide() throws Exception {
        assertEquals("YOUR_API_KEY", NewParametersUtils.API_KEY);
        assertTrue(ImageLoader.getInstance().isInited());

        AppDriver d = new AppDriver();
        assertTrue(d.launch() instanceof BootActivity);
        assertTrue("config_info from the backend",
                d.waitFor(() -> !PreferencesUtils.getStringByKey("config_info").isEmpty(), 15000));
        assertTrue("patch info asked of the backend",
                d.waitFor(() -> PatcherManager.getInstance().getPatcher().isPatchApiInvokeSuccessfully(), 15000));
        assertTrue("favourites prefetched", d.waitFor(() -> UserInfo.getInstance().getFavorByType("destination") != null
                && !UserInfo.getInstance().getFavorByType("destination").isEmpty(), 15000));
        d.settle(2200);
        assertTrue(d.current() instanceof SlideHelpActivity);
    }
}
