/*
 * Drives the main menu through the app-update flow against the backend that AppDriver starts once
 * for the class. acceptTheOffer reports 2.8 as installed, opens the main menu, waits for the
 * update dialog and taps its update button. The tests then check one of two outcomes: the
 * downloaded archive reaches the PackageInstaller screen, or a failure toast appears and the
 * installer is never reached. The standin.down system property is shared JVM state: one test sets
 * it, and backendUp clears it after every test.
 */
package com.synerel.vstrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.launch.AppDriver;
import com.synerel.vstrip.launch.PackageInstaller;
import com.synerel.vstrip.manager.VersionManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * the main screen asks for the latest version; an older build is offered it, downloads it from the stand-in
 * and hands it to the package installer; the same version shows nothing; a failed download is told.
 */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    /**
     * The archive path that the failed-download test puts in standin.down, so only the archive
     * fetch is expected to fail. The version check still answers, which is why the offer still
     * appears.
     */
    private static final String DOWNLOAD = "/travel/update/download/vstrip-2.9.apk";

    /**
     * Runs once before any test in the class, so all three tests share one backend.
     */
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @After
    public void backendUp() {
        // System properties outlive a test, so a failed-download setting left here would break the
        // download in whichever test runs next in the same JVM.
        System.clearProperty("standin.down");
    }

    private static AppDriver acceptTheOffer() throws Exception {
        // An installed 2.8 is older than the 2.9 archive named in DOWNLOAD, which is the case
        // where the main menu shows the offer.
        AppDriver.installedVersion("2.8");
        AppDriver d = new AppDriver();
        d.start(MainMenuActivity.class, new Intent());
        // getLatestDialog is null until any dialog has been created, so it is checked before
        // isShowing.
        assertTrue("the offer", d.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 15000));
        assertTrue("it asks", d.dialogTree(new File("target/update-offer.png")).contains("发现新版本，是否更新？"));
        // Tapping the update button starts the download; each caller waits for its own outcome.
        d.tapText("立即更新");
        return d;
    }

    @Test
    public void anOlderBuildDownloadsTheNewOneAndHandsItToTheInstaller() throws Exception {
        AppDriver d = acceptTheOffer();
        // Download plus hand-off can take longer than the version check, hence the 20 s limit.
        assertTrue(d.waitFor(() -> d.current() instanceof PackageInstaller, 20000));
        Intent install = d.current().getIntent();
        assertEquals(PackageInstaller.ARCHIVE, install.getType());
        // The installer intent carries a file path and the archive type, so the saved file can be
        // opened directly.
        File apk = new File(install.getData().getPath());
        assertEquals("vstrip-2.9.apk", apk.getName());
        // The length must equal the test app's own package code file, so a truncated download
        // fails this check.
        assertEquals(new File(RuntimeEnvironment.getApplication().getPackageCodePath()).length(), apk.length());
    }

    @Test
    public void theSameVersionShowsNoDialog() {
        // Clearing the shared static first lets the wait below see a fresh answer rather than one
        // left by an earlier test.
        VersionManager.bean = null;
        AppDriver d = new AppDriver();
        d.start(MainMenuActivity.class, new Intent());
        assertTrue("the stand-in answered", d.waitFor(() -> VersionManager.bean != null, 15000));
        // The answer carries no download address, which is the case where no offer should appear.
        assertNull(VersionManager.bean.getDownload_address());
        // Waits 500 ms so that a late dialog would have time to show. A dialog that exists but is
        // no longer showing also passes the check.
        d.settle(500);
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedDownloadIsToldAndNothingIsInstalled() throws Exception {
        // Set before the offer is accepted, so the version check succeeds and only the archive
        // download fails.
        System.setProperty("standin.down", DOWNLOAD);
        AppDriver d = acceptTheOffer();
        assertTrue(d.waitFor(() -> toastShown("下载失败，请稍后重试"), 20000));
        d.settle(500);
        // After a further settle, the app must still not have moved to the installer screen.
        assertFalse(d.current() instanceof PackageInstaller);
    }

    private static boolean toastShown(String text) {
        // Scans every toast shown so far, not only the latest, so an earlier failure toast still
        // counts.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Toasts without a view, or without a message TextView, are skipped; contentEquals
            // also compares styled CharSequence text.
            TextView message = toast.getView() == null ? null : toast.getView().findViewById(R.id.message);
            if (message != null && text.contentEquals(message.getText())) {
                return true;
            }
        }
        return false;
    }
}
