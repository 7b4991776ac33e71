package com.ralvevo.jalsalia.patcher;

import android.content.Context;

import java.io.File;

/**
 * <p>Installs a verified patch file into the running process.</p>
 */
public interface PatchInstaller {

    /**
     * Install the patch.
     *
     * @param context   Context
     * @param patch     patch
     * @param patchFile verified patch file
     * @return true when the patch is applied
     */
    boolean install(Context context, Patch patch, File patchFile);
}
