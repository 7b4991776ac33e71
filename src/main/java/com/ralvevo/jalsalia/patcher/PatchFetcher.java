package com.ralvevo.jalsalia.patcher;

import android.content.Context;

import java.util.List;

/**
 * <p>Fetches the list of patches that apply to the running build.</p>
 */
public interface PatchFetcher {

    /**
     * Get the patches to apply.
     *
     * @param context Context
     * @return patches, or null when nothing could be fetched (the saved list is used then)
     * @throws FetchPatchInfoFailedException when the patch info request fails
     */
    List<Patch> getPatches(Context context) throws FetchPatchInfoFailedException;
}
