/*
 * Drives a patch run: fetch the patch list, fall back to a cached copy when fetching fails, sort
 * it, then download, verify and install each patch not yet applied, and finally hand the whole
 * list to the cleaner. The five stage objects come through the Builder, which refuses to build
 * unless all are set. A process-wide set records successfully installed patches so later runs,
 * even on other Patcher instances, skip them. Fetched lists are cached as JSON in shared
 * preferences and reloaded on the next failed fetch.
 */
package com.ralvevo.jalsalia.patcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * <p>Patcher controller class.</p>
 */
public class Patcher {

    public static final String TAG = "Patcher";
    /**
     * Shared by every Patcher in the process and held only in memory; an entry is added only after
     * a successful install, and lookups use Patch.equals on id and checksum.
     */
    private static Set<Patch> ALREADY_APPLY_PATCHES = new HashSet<Patch>(1);

    private PatchFetcher patchFetcher;
    private PatchDownloader patchDownloader;
    private PatchVerifier patchVerifier;
    private PatchInstaller patchInstaller;
    private PatchCleaner patchCleaner;

    public static final Gson GSON = new Gson();
    public static final String PREFERENCE_PATCH = "PREFERENCE_PATCH";
    public static final String PATCH_KEY = "PATCH_KEY";

    /**
     * Set true once a fetch returns a list and never reset, so it stays true through later failed
     * runs of the same instance.
     */
    private boolean patchApiInvokeSuccessfully;

    /**
     * Initial patcher.
     *
     * @param patchFetcher
     * @param patchDownloader
     * @param patchVerifier
     * @param patchInstaller
     */
    private Patcher(PatchFetcher patchFetcher, PatchDownloader patchDownloader, PatchVerifier patchVerifier, PatchInstaller patchInstaller, PatchCleaner patchCleaner) {
        this.patchFetcher = patchFetcher;
        this.patchDownloader = patchDownloader;
        this.patchVerifier = patchVerifier;
        this.patchInstaller = patchInstaller;
        this.patchCleaner = patchCleaner;
    }

    /**
     * Start apply patches.
     */
    public void startApplyPatches(final Context context) {
        List<Patch> patches = getPatches(context);
        if (patches != null) {
            // Ascending is_force, then ascending patch_order; e.g. (is_force 1, order 0), (0, 5),
            // (0, 2) sort to (0, 2), (0, 5), (1, 0).
            Collections.sort(patches, new Comparator<Patch>() {
                @Override
                public int compare(Patch lhs, Patch rhs) {
                    return lhs.is_force != rhs.is_force ? lhs.is_force - rhs.is_force : lhs.patch_order - rhs.patch_order;
                }
            });
            Log.i(TAG, "found " + patches.size() + " patches.");
            for (Patch patch : patches) {
                // The membership check and the apply run under one lock on this instance, so two
                // threads sharing this Patcher cannot both apply the same patch.
                synchronized (this) {
                    if (ALREADY_APPLY_PATCHES.contains(patch)) {
                        Log.i(TAG, "patch:" + patch + " is already applyed. omit");
                        continue;
                    }
                    downloadVerifyAndApplyPatchWithRetry(context, patch);
                }
            }
            // Receives the full sorted list, including patches that were skipped or failed, and
            // runs even when the list is empty.
            patchCleaner.clean(context, patches);
        }
    }


    /**
     * Get patches.
     *
     * @return patches
     */
    private List<Patch> getPatches(final Context context) {
        List<Patch> patches = null;
        try {
            // A thrown exception and a null result are treated alike: both fall through to the
            // cached list.
            patches = patchFetcher.getPatches(context);
        } catch (FetchPatchInfoFailedException e) {
            Log.i(TAG, "failed to fetch patch info.", e);
        }
        if (patches != null) {
            patchApiInvokeSuccessfully = true;
            savePatchInfo(context, patches);
        } else {
            // Reads the copy saved by the last successful fetch; with none saved, the default JSON
            // "[]" yields an empty list.
            patches = getPatchInfo(context);
        }
        return patches;
    }

    /**
     * Download, verify and apply patch. Will retry up to three times when verification fails.
     *
     * @param patch
     */
    private void downloadVerifyAndApplyPatchWithRetry(final Context context, final Patch patch) {
        // Counts failed verifications; each one deletes the file and triggers a fresh download, so
        // at most three attempts are made as retryTimes goes 0, 1, 2, 3 and the loop exits.
        int retryTimes = 0;
        do {
            File patchFile = patchDownloader.download(context, patch);
            if (patchFile != null) {
                boolean verify = patchVerifier.verify(context, patch, patchFile);
                if (verify) {
                    // Install is tried once; whether it succeeds or not the method returns, and
                    // only a success marks the patch as applied.
                    boolean install = patchInstaller.install(context, patch, patchFile);
                    if (install) {
                        Log.i(TAG, "patch:" + patch.id + " is applyed.");
                        ALREADY_APPLY_PATCHES.add(patch);
                    } else {
                        Log.i(TAG, "patch:" + patch.id + " is failed to apply.");
                    }
                    return;
                } else {
                    // The rejected file is removed before the next attempt; a failed delete is
                    // only logged and the retry still proceeds.
                    boolean delete = patchFile.delete();
                    if (delete) {
                        Log.i(TAG, "bad patch file is deleted: " + patchFile.getAbsolutePath());
                    } else {
                        Log.i(TAG, "bad patch file is failed to delete: " + patchFile.getAbsolutePath());
                    }
                }
                retryTimes++;
            } else {
                Log.i(TAG, "failed to download patch:" + patch.id + ", continue next patch");
                return;
            }
        } while (retryTimes < 3);
        Log.i(TAG, "failed to apply patch:" + patch.id + ", retry 3 times. continue next patch");
    }

    /**
     * Save patch info
     *
     * @param context Context
     * @param patches patches
     */
    private void savePatchInfo(Context context, List<Patch> patches) {
        if (patches != null) {
            // The TypeToken keeps the List<Patch> element type, so the JSON matches what
            // getPatchInfo parses back.
            String json = GSON.toJson(patches, new TypeToken<List<Patch>>() {
            }.getType());
            SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_PATCH, Context.MODE_PRIVATE);
            // apply() writes in the background and replaces any earlier list under the same key.
            sharedPreferences.edit().putString(PATCH_KEY, json).apply();
        }
    }

    /**
     * Get patch info
     *
     * @param context Context
     * @return patches
     */
    private List<Patch> getPatchInfo(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFERENCE_PATCH, Context.MODE_PRIVATE);
        String json = sharedPreferences.getString(PATCH_KEY, "[]");
        // Gson builds the Patch objects from the JSON by field name.
        return GSON.fromJson(json, new TypeToken<List<Patch>>() {
        }.getType());
    }

    /**
     * <p>Whether patch API is invoke successfully.</p>
     *
     * @return true: successfully, false: unsuccessful.
     */
    public boolean isPatchApiInvokeSuccessfully() {
        return patchApiInvokeSuccessfully;
    }


     /**
     * <p>patcher build.</p>
     */
    public static class Builder{
        /**
         * Static, so each build() replaces the instance held here; every call still returns a new
         * Patcher.
         */
        private static Patcher patcher;
        private PatchFetcher patchFetcher;
        private PatchDownloader patchDownloader;
        private PatchVerifier patchVerifier;
        private PatchInstaller patchInstaller;
        private PatchCleaner patchCleaner;

        /**
         * <p>set a  patch fetcher.</p>
         * @param patchFetcher patch fetcher.
         * @return Builder
         */
        public Builder setPatchFetcher(PatchFetcher patchFetcher){
            this.patchFetcher = patchFetcher;
            return this;
        }

        /**
         * <p>set a patch downloader.</p>
         * @param patchDownloader patch downloader.
         * @return Builder
         */
        public Builder setPatchDownloader(PatchDownloader patchDownloader){
            this.patchDownloader = patchDownloader;
            return this;
        }

        /**
         * <p>set a patch verifier.</p>
         * @param patchVerifier patch verifier.
         * @return Builder
         */
        public Builder setPatchVerifier(PatchVerifier patchVerifier){
            this.patchVerifier = patchVerifier;
            return this;
        }

        /**
         * <p>set a patch installer.</p>
         * @param patchInstaller Patch installer.
         * @return Builder
         */
        public Builder setPatchInstaller(PatchInstaller patchInstaller){
            this.patchInstaller = patchInstaller;
            return this;
        }

        /**
         * <p>set a patch cleaner.</p>
         * @param patchCleaner patch cleaner.
         * @return Builder
         */
        public Builder setPatchCleaner(PatchCleaner patchCleaner){
            this.patchCleaner = patchCleaner;
            return this;
        }

        /**
         * <p>build a Patcher.</p>
         * @return a Patcher.
         */
        public Patcher build() {
            // Checks run in field order and the first unset stage throws, so no Patcher is built
            // with a null stage.
            if(patchFetcher == null){
                throw new IllegalArgumentException("patchFetcher must be set.");
            }
            if(patchDownloader == null){
                throw new IllegalArgumentException("patchDownloader must be set.");
            }
            if(patchVerifier == null){
                throw new IllegalArgumentException("patchVerifier must be set.");
            }
            if(patchInstaller == null){
                throw new IllegalArgumentException("patchInstaller must be set.");
            }
            if(patchCleaner == null){
                throw new IllegalArgumentException("patchCleaner must be set.");
            }
            patcher = new Patcher(patchFetcher,patchDownloader,patchVerifier,patchInstaller,patchCleaner);
            return patcher;
        }
    }
}
