package com.synerel.vstrip;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.synerel.sdk.base.file.FileManager;
import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.launch.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;

/** the settings show the size of the caches; "算了" keeps them, "清吧" clears them and the dialog closes. */
@RunWith(RobolectricTestRunner.class)
public class SettingsCacheTest {

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void theCacheSizeShowsAndClearsAfterTheDialogAsks() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pages.bin");
        File saved = new File(FileManager.getAppFileManager().getRootDirPath(), "notes.bin");
        for (File f : new File[] {cached, saved}) {
            try (RandomAccessFile out = new RandomAccessFile(f, "rw")) {
                out.setLength(3 * 1024 * 1024);
            }
        }
        AppDriver d = new AppDriver();
        d.start(MainMenuActivity.class, new Intent());
        d.click("main_mine");
        d.click("settings_btn");
        TextView size = (TextView) d.view("mine_settings_clearcache_v").findViewById(d.view("right_tv").getId());
        // The caches the code sums (image cache, cache folder, file root, Fresco) hold the 6 MB at least.
        assertTrue(d.waitFor(() -> size.getText().toString().matches("([6-9]|\\d\\d+)M"), 10000));

        d.click("mine_settings_clearcache_v");
        d.tapText("算了");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(cached.exists());

        d.click("mine_settings_clearcache_v");
        d.tapText("清吧");
        assertFalse("confirming closes the dialog", ShadowDialog.getLatestDialog().isShowing());
        assertTrue(d.waitFor(() -> "0M".equals(size.getText().toString()), 10000));
        assertFalse(cached.exists() || saved.exists());
        assertTrue(ShadowToast.showedToast("清除缓存成功"));
    }
}
