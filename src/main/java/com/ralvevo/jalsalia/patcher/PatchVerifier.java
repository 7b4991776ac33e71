package com.ralvevo.jalsalia.patcher;

import android.content.Context;

import java.io.File;

/**
 * <p>Checks a downloaded patch file before it is installed.</p>
 */
public interface PatchVerifier {

    /**
     * Verify the patch file.
     *
     * @param context   Context
     * @param patch     patch
     * @param patchFile downloaded patch file
     * @return true when the file may be installed
     */
    boolean verify(Context context, Patch patch, File patchFile);
}
