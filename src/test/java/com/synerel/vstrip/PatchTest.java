package com.synerel.vstrip;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ralvevo.jalsalia.patcher.Patch;
import com.ralvevo.jalsalia.patcher.Patcher;
import com.synerel.vstrip.launch.AppDriver;
import com.synerel.vstrip.patcher.PatcherManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.List;

/**
 * J5: the patcher that the start runs fetches the patch info, downloads the listed patch, verifies it and
 * hands it to the installer, which refuses (the platform takes no patches); the cleaner removes the files
 * of patches no longer listed.
 */
@RunWith(RobolectricTestRunner.class)
public class PatchTest {

    private static final String SERVED = "faea10b-1.patch";

    private final AppDriver d = new AppDriver();
    private final File patches = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "patches");

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void listedPatchIsDownloadedVerifiedRefusedAndOldFilesCleaned() throws Exception {
        patches.mkdirs();
        File old = new File(patches, "7.apk");
        Files.write(old.toPath(), new byte[] {1, 2, 3});

        PatcherManager.getInstance().init();
        assertTrue("unlisted file cleaned", d.waitFor(() -> logged("delete no need cached patch file:" + old), 15000));
        assertTrue("installer reached and refused", logged("Dexposed can't support this platform"));
        assertTrue(logged("patch:1 is failed to apply."));

        File patch = new File(patches, "1.apk");
        byte[] served = Files.readAllBytes(new File(System.getProperty("standin.data"), "patches/" + SERVED).toPath());
        assertArrayEquals(served, Files.readAllBytes(patch.toPath()));
        assertEquals("checksum listed by the patch info", md5(served), savedPatches().get(0).checksum);
        assertFalse(old.exists());
    }

    @Test
    public void failedDownloadReachesNoInstaller() {
        System.setProperty("standin.down", "/mobile-mip/system/patch/file/" + SERVED);
        try {
            PatcherManager.getInstance().init();
            assertTrue(d.waitFor(() -> logged("failed to download patch:1, continue next patch"), 15000));
        } finally {
            System.clearProperty("standin.down");
        }
        assertFalse(logged("Dexposed can't support this platform"));
        assertFalse(new File(patches, "1.apk").exists());
    }

    @Test
    public void withThePatchInfoDownTheSavedListAndFileAreUsed() {
        PatcherManager.getInstance().init();
        assertTrue(d.waitFor(() -> logged("patch:1 is failed to apply."), 15000));

        System.setProperty("standin.down", "/mobile-mip/system/patch/info");
        ShadowLog.clear();
        try {
            PatcherManager.getInstance().init();
            assertTrue(d.waitFor(() -> logged("patch:1 is failed to apply."), 15000));
        } finally {
            System.clearProperty("standin.down");
        }
        assertTrue("saved list used", logged("found 1 patches."));
        assertFalse(PatcherManager.getInstance().getPatcher().isPatchApiInvokeSuccessfully());
        assertTrue("file of the first run used", logged("patch is found in location"));
    }

    private static boolean logged(String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Patcher.TAG)) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    private static List<Patch> savedPatches() {
        String json = RuntimeEnvironment.getApplication().getSharedPreferences(Patcher.PREFERENCE_PATCH, Context.MODE_PRIVATE)
                .getString(Patcher.PATCH_KEY, "[]");
        return Patcher.GSON.fromJson(json, new TypeToken<List<Patch>>() {
        }.getType());
    }

    private static String md5(byte[] bytes) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }
}
