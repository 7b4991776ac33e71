package com.synerel.vstrip.patcher.impl;

import android.content.Context;
import android.util.Log;

import com.ralvevo.jalsalia.patcher.Patch;
import com.ralvevo.jalsalia.patcher.PatchVerifier;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * Accepts a patch only when every entry of it is signed (jar signature) by the same certificates as the
 * app's own package file.
 */
public class SignaturePatchVerifier implements PatchVerifier {

    private PatchVerifyListener verifyListener;

    @Override
    public boolean verify(Context context, Patch patch, File file) {
        Set<Certificate> appSigners = signers(new File(context.getPackageCodePath()));
        Set<Certificate> patchSigners = file == null ? null : signers(file);
        boolean success = appSigners != null && appSigners.equals(patchSigners);
        String reason = success ? "signature_verified" : appSigners == null ? "app_unsigned"
                : patchSigners == null ? "patch_unsigned" : "signature_mismatch";
        Log.i("Patcher", "patch:" + patch.id + " signature check: " + reason);
        if (verifyListener != null) {
            verifyListener.onVerify(patch, success, reason);
        }
        return success;
    }

    /**
     * The certificates that sign every entry of the archive, or null when it can't be read, holds no entry,
     * or has an entry that is unsigned, altered after signing, or signed by other certificates.
     */
    private static Set<Certificate> signers(File archive) {
        Set<Certificate> signers = null;
        try (JarFile jar = new JarFile(archive, true)) {
            byte[] buffer = new byte[4096];
            for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                JarEntry entry = entries.nextElement();
                if (entry.isDirectory() || entry.getName().startsWith("META-INF/")) {
                    continue;
                }
                // An entry's certificates are known once it is read through, which also checks its digest.
                try (InputStream in = jar.getInputStream(entry)) {
                    while (in.read(buffer) != -1) {
                    }
                }
                Certificate[] certificates = entry.getCertificates();
                if (certificates == null) {
                    return null;
                }
                Set<Certificate> entrySigners = new HashSet<Certificate>(Arrays.asList(certificates));
                if (signers != null && !signers.equals(entrySigners)) {
                    return null;
                }
                signers = entrySigners;
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
        return signers;
    }


    public void setVerifyListener(PatchVerifyListener verifyListener) {
        this.verifyListener = verifyListener;
    }


    public interface PatchVerifyListener {
        void onVerify(Patch patch, boolean isSuccess, String reason);
    }
}
