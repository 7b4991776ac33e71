/*
 * Accepts a patch file only when its MD5, as 32 lower-case hex digits, exactly matches
 * patch.checksum. Each outcome is logged with a reason and passed to the optional listener.
 */
package com.synerel.vstrip.patcher.impl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralvevo.jalsalia.patcher.Patch;
import com.ralvevo.jalsalia.patcher.PatchVerifier;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 校验补丁文件的 MD5（小写十六进制）与补丁信息给出的 checksum 一致
 */
public class MD5PatchVerifier implements PatchVerifier {

    /**
     * Optional. When it is null, only the log line reports the result.
     */
    private PatchVerifyListener verifyListener;

    @Override
    public boolean verify(Context context, Patch patch, File file) {
        String md5 = md5(file);
        // equals is case-sensitive, so a checksum written in upper-case hex never matches.
        boolean success = md5 != null && md5.equals(patch.checksum);
        // The checks run in this order, so an empty checksum is reported as checksum_missing even
        // when the file is also unreadable.
        String reason = success ? "md5_verified" : TextUtils.isEmpty(patch.checksum) ? "checksum_missing"
                : md5 == null ? "file_unreadable" : "md5_mismatch";
        Log.i("Patcher", "patch:" + patch.id + " md5 check: " + reason);
        if (verifyListener != null) {
            verifyListener.onVerify(patch, success, reason);
        }
        return success;
    }

    /** The MD5 of the file as 32 lower-case hex digits, or null when it can't be read. */
    private static String md5(File file) {
        // A null path, a directory or a missing file gives null without opening anything.
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            // Signum 1 keeps the value non-negative. The %032x format restores leading zeros that
            // BigInteger drops, so a digest starting with byte 0x0f prints as "0f…" rather than
            // "f…".
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }


    public void setVerifyListener(PatchVerifyListener verifyListener) {
        this.verifyListener = verifyListener;
    }


    public interface PatchVerifyListener {
        void onVerify(Patch patch, boolean isSuccess, String reason);
    }
}
