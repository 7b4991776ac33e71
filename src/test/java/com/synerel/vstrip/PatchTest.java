/*
 * Drives the patcher that PatcherManager.init starts against the backend and checks its steps
 * through log lines under Patcher's tag, polling with waitFor because the run goes on after init
 * returns. Each check matches the start of a logged line. runWithDown names one backend path to
 * fail through a system property and clears it afterwards, so the other tests see the backend
 * whole. Downloads land in patches under the external cache as the patch id plus .apk, and the
 * patch list is kept in shared preferences, which the tests read back or seed to steer a run. The
 * signature test calls the verifier directly with a jar signed by another key.
 */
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
import com.synerel.vstrip.patcher.impl.SignaturePatchVerifier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipFile;

import jdk.security.jarsigner.JarSigner;

/**
 * the patcher that the start runs fetches the patch info, downloads the listed patch, verifies its MD5
 * and its signature (the app's release key) and hands it to the installer, which refuses (the platform takes
 * no patches); the cleaner removes the files of patches no longer listed.
 */
@RunWith(RobolectricTestRunner.class)
public class PatchTest {

    /**
     * The name under which the backend serves the one listed patch; the patcher saves it by id as
     * 1.apk, not under this name.
     */
    private static final String SERVED = "faea10b-1.patch";
    private static final String PATCH_INFO = "/mobile-mip/system/patch/info";
    private static final String PATCH_FILE = "/mobile-mip/system/patch/file/" + SERVED;

    private final AppDriver d = new AppDriver();
    /**
     * The patcher's download folder; the tests put files there and check which ones remain.
     */
    private final File patches = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "patches");

    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void listedPatchIsDownloadedVerifiedRefusedAndOldFilesCleaned() throws Exception {
        patches.mkdirs();
        // A file named for patch 7, which the patch info does not list, so the cleaner must delete
        // it.
        File old = new File(patches, "7.apk");
        Files.write(old.toPath(), new byte[] {1, 2, 3});

        PatcherManager.getInstance().init();
        assertTrue("unlisted file cleaned", d.waitFor(() -> logged("delete no need cached patch file:" + old), 15000));
        assertTrue(logged("patch:1 md5 check: md5_verified"));
        assertTrue(logged("patch:1 signature check: signature_verified"));
        assertTrue("installer reached and refused", logged("Dexposed can't support this platform"));
        assertTrue(logged("patch:1 is failed to apply."));

        File patch = new File(patches, "1.apk");
        // The served bytes are read from the folder the backend serves patches from, named by a
        // system property, so the saved file can be compared byte for byte.
        byte[] served = Files.readAllBytes(new File(System.getProperty("standin.patches"), SERVED).toPath());
        assertArrayEquals(served, Files.readAllBytes(patch.toPath()));
        // The checksum saved in preferences must equal the MD5 of the served bytes in md5's
        // 32-digit hex form.
        assertEquals("checksum listed by the patch info", md5(served), savedPatches().get(0).checksum);
        assertFalse(old.exists());
    }

    @Test
    public void failedDownloadReachesNoInstaller() {
        // With the file path down, the download fails and the patcher moves on without calling the
        // installer or leaving a file.
        runWithDown(PATCH_FILE, "failed to download patch:1, continue next patch");
        assertFalse(logged("Dexposed can't support this platform"));
        assertFalse(new File(patches, "1.apk").exists());
    }

    @Test
    public void withThePatchInfoDownTheSavedListAndFileAreUsed() {
        // A first normal run downloads the file and saves the list, so the second run, with the
        // info path down, can fall back on both.
        PatcherManager.getInstance().init();
        assertTrue(d.waitFor(() -> logged("patch:1 is failed to apply."), 15000));

        // Clearing the log keeps lines from the first run from satisfying the checks of the
        // second.
        ShadowLog.clear();
        runWithDown(PATCH_INFO, "patch:1 is failed to apply.");
        assertTrue("saved list used", logged("found 1 patches."));
        assertFalse(PatcherManager.getInstance().getPatcher().isPatchApiInvokeSuccessfully());
        assertTrue("file of the first run used", logged("patch is found in location"));
    }

    @Test
    public void patchWhoseMd5DoesNotMatchIsRejectedDeletedAndNeverInstalled() {
        // Seeds the saved list with patch 1 and a checksum that cannot match the served file; with
        // the info path down, this is the list the run uses.
        Patch stale = new Patch();
        stale.id = 1;
        stale.checksum = "0123456789abcdef0123456789abcdef";
        stale.download_url = "http://patch-api.example" + PATCH_FILE;
        RuntimeEnvironment.getApplication().getSharedPreferences(Patcher.PREFERENCE_PATCH, Context.MODE_PRIVATE).edit()
                .putString(Patcher.PATCH_KEY, Patcher.GSON.toJson(Collections.singletonList(stale))).commit();
        // The wait ends on the retry message, by which point the mismatch and the deletion have
        // been logged and no signature check has run.
        runWithDown(PATCH_INFO, "failed to apply patch:1, retry 3 times.");
        assertTrue(logged("patch:1 md5 check: md5_mismatch"));
        assertTrue(logged("bad patch file is deleted: " + new File(patches, "1.apk")));
        assertFalse("the chain stops at the MD5", logged("patch:1 signature check"));
        assertFalse(logged("Dexposed can't support this platform"));
        assertFalse(new File(patches, "1.apk").exists());
    }

    @Test
    public void patchSignedByAnotherKeyIsRejected() throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        // Loads a key from the backend's PKCS12 keystore, which is not the app's release key.
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
            store.load(in, password);
        }
        KeyStore.PrivateKeyEntry otherKey = (KeyStore.PrivateKeyEntry) store.getEntry("standin", new KeyStore.PasswordProtection(password));
        File unsigned = File.createTempFile("patch", ".jar");
        File signed = File.createTempFile("patch", ".apk");
        // Builds a one-entry jar and signs it with that key through the JDK's JarSigner, giving a
        // well-formed signed file with a different signer.
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(unsigned))) {
            out.putNextEntry(new JarEntry("patch.txt"));
            out.write("patch 1".getBytes("UTF-8"));
        }
        try (ZipFile in = new ZipFile(unsigned); OutputStream out = new FileOutputStream(signed)) {
            new JarSigner.Builder(otherKey).build().sign(in, out);
        }

        Patch patch = new Patch();
        patch.id = 1;
        String[] result = new String[1];
        SignaturePatchVerifier verifier = new SignaturePatchVerifier();
        // The listener records the outcome as success and reason joined by a space, so one string
        // checks both.
        verifier.setVerifyListener((p, success, reason) -> result[0] = success + " " + reason);
        assertFalse(verifier.verify(RuntimeEnvironment.getApplication(), patch, signed));
        assertEquals("false signature_mismatch", result[0]);
    }

    /** Runs the patcher with the stand-in's path taken down until it logs a line that starts with until. */
    private void runWithDown(String path, String until) {
        // The property is read while the patcher runs, so it is set before init and cleared in
        // finally even when the wait fails.
        System.setProperty("standin.down", path);
        try {
            PatcherManager.getInstance().init();
            assertTrue(d.waitFor(() -> logged(until), 15000));
        } finally {
            System.clearProperty("standin.down");
        }
    }

    /**
     * Matches by prefix, so a check names only the start of a logged line.
     */
    private static boolean logged(String start) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Patcher.TAG)) {
            if (item.msg.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    private static List<Patch> savedPatches() {
        // Reads the list as the patcher stores it, JSON of a List of Patch under PATCH_KEY; an
        // absent key reads as an empty list.
        String json = RuntimeEnvironment.getApplication().getSharedPreferences(Patcher.PREFERENCE_PATCH, Context.MODE_PRIVATE)
                .getString(Patcher.PATCH_KEY, "[]");
        return Patcher.GSON.fromJson(json, new TypeToken<List<Patch>>() {
        }.getType());
    }

    private static String md5(byte[] bytes) throws Exception {
        // Sign 1 keeps the digest positive and %032x pads leading zeros, so a digest starting with
        // byte 0x0a still gives 32 digits.
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
    }
}
