/*
 * Builds and holds one patch pipeline made of a fetcher that queries the patch service for a fixed
 * revision, a downloader, an MD5-then-signature verifier chain, a Dexposed-based installer and a
 * cleaner. init() builds the pipeline and then runs startApplyPatches with the application
 * instance on a background thread. getPatcher() builds the pipeline on demand but does not start
 * it. The listeners attached to the stages are empty, so stage outcomes show only in what the
 * stages log themselves.
 */
package com.synerel.vstrip.patcher;

import bolts.Task;

import com.ralvevo.jalsalia.patcher.Patch;
import com.ralvevo.jalsalia.patcher.Patcher;
import com.ralvevo.jalsalia.patcher.impl.DefaultChainPatchVerifier;
import com.ralvevo.jalsalia.patcher.impl.DefaultPatchCleaner;
import com.ralvevo.jalsalia.patcher.impl.DefaultPatchDownloader;
import com.ralvevo.jalsalia.patcher.impl.DexposedPatchInstaller;
import com.synerel.vstrip.base.VipTripApplication;
import com.synerel.vstrip.patcher.impl.DefaultPatchFetcher;
import com.synerel.vstrip.patcher.impl.MD5PatchVerifier;
import com.synerel.vstrip.patcher.impl.SignaturePatchVerifier;

import java.util.concurrent.Callable;

public class PatcherManager {

    /**
     * Null until initPatcher runs. Each call to initPatcher replaces it with a newly built
     * pipeline.
     */
    private Patcher patcher;
    /**
     * Created lazily by getInstance and shared for the rest of the process.
     */
    private static PatcherManager instance;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static PatcherManager getInstance() {
        if (instance == null) {
            instance = new PatcherManager();
        }
        return instance;
    }


    /**
     * The pipeline is built on the calling thread first, so the background task below always sees
     * a non-null patcher.
     */
    public void init() {
        try {
            initPatcher();
            // Bolts runs the callable on its background executor, so init returns before any patch
            // is fetched or applied.
            Task.callInBackground(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    patcher.startApplyPatches(VipTripApplication.getAppInstance());
                    return null;
                }
            });

        } catch (Exception e) {

        }

    }

    /**
     * 初始化
     */
    private void initPatcher() {
        // 初始化 patch 下载器
        DefaultPatchDownloader patchDownloader = new DefaultPatchDownloader();
        // The download outcome is passed to this listener and ignored here.
        patchDownloader.setDownloadListener(new DefaultPatchDownloader.PatchDownloadListener() {
            @Override
            public void onDownload(Patch patch, boolean success, String reason) {
            }
        });

        // 初始化 patch 验证器
        MD5PatchVerifier md5PatchVerifier= new MD5PatchVerifier();
        // Each verifier gets its own no-op listener, so the outcome of each check is not acted on
        // here.
        md5PatchVerifier.setVerifyListener(new MD5PatchVerifier.PatchVerifyListener() {
            @Override
            public void onVerify(Patch patch, boolean success, String reason) {
            }
        });
        SignaturePatchVerifier signaturePatchVerifier= new SignaturePatchVerifier();
        signaturePatchVerifier.setVerifyListener(new SignaturePatchVerifier.PatchVerifyListener() {
            @Override
            public void onVerify(Patch patch, boolean success, String reason) {
            }
        });
        // Combines the two verifiers in the given order, with MD5 first and signature second.
        DefaultChainPatchVerifier patchVerifier = new DefaultChainPatchVerifier(
                md5PatchVerifier,signaturePatchVerifier
        );
        // 初始化并注册 patch 应用器
        DexposedPatchInstaller patchInstaller = new DexposedPatchInstaller();
        // The install outcome is reported here and ignored.
        patchInstaller.setApplyListener(new DexposedPatchInstaller.PatchApplyListener() {
            @Override
            public void onPatchApplied(Patch patch, boolean success, String reason) {
            }
        });

        DefaultPatchCleaner patchCleaner = new DefaultPatchCleaner();

        // 创建 Patcher 对象
        patcher = new Patcher.Builder()
                .setPatchFetcher(new DefaultPatchFetcher("faea10b"))
                .setPatchDownloader(patchDownloader)
                .setPatchVerifier(patchVerifier)
                .setPatchInstaller(patchInstaller)
                .setPatchCleaner(patchCleaner)
                .build();
    }

    /**
     * Builds the pipeline when init has not run yet, but does not start applying patches, unlike
     * init.
     */
    public Patcher getPatcher() {
        if(patcher == null){
            initPatcher();
        }
        return patcher;
    }
}
