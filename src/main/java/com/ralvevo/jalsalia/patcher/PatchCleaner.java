package com.ralvevo.jalsalia.patcher;

import android.content.Context;

import java.util.List;

/**
 * <p>Removes cached patch files that are no longer needed.</p>
 */
public interface PatchCleaner {

    /**
     * Clean the patch cache.
     *
     * @param context        Context
     * @param allKeepPatches the patches whose files must be kept
     */
    void clean(Context context, List<Patch> allKeepPatches);
}
