/*
 * Applies a downloaded patch file in-process through the Dexposed library's PatchMain and returns
 * whether it took effect. A load is only tried when DexposedBridge says the device can be dexposed
 * and the SDK level is 21 or below. Each outcome is logged and passed to an optional listener as
 * "apply_success", "apply_failed" or "not_supported".
 */
package com.ralvevo.jalsalia.patcher.impl;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.ralvevo.jalsalia.patcher.Patch;
import com.ralvevo.jalsalia.patcher.PatchInstaller;
import com.taobao.android.dexposed.DexposedBridge;
import com.taobao.patch.PatchMain;
import com.taobao.patch.PatchResult;

import java.io.File;

public class DexposedPatchInstaller implements PatchInstaller {

    private PatchApplyListener applyListener;

    @Override
    public boolean install(Context context, Patch patch, File patchFile) {
        // Both conditions must hold; e.g. SDK_INT 22 skips loading even when canDexposed is true.
        boolean canDexpose = DexposedBridge.canDexposed(context) && Build.VERSION.SDK_INT <= 21;
        if(canDexpose) {
            // Passes the file's absolute path with null as the third argument; result.isSuccess
            // alone decides the return value.
            PatchResult result = PatchMain.load(context, patchFile.getAbsolutePath(), null);
            boolean success = result.isSuccess();
            if (success) {
                Log.i("Patcher", "patch:" + patch.id + " is applyed successfully.");
                if(applyListener != null) {
                    applyListener.onPatchApplied(patch, true, "apply_success");
                }
            } else {
                Log.i("Patcher", "patch:" + patch.id + " is failed to apply. ErrorCode:" + result.getErrocode() + ", ErrorInfo:" + result.getErrorInfo());
                if(applyListener != null) {
                    applyListener.onPatchApplied(patch, false, "apply_failed");
                }
            }
            return success;
        } else {
            Log.i("Patcher", "Dexposed can't support this platform, android os version:" + Build.VERSION.SDK_INT);
            if(applyListener != null) {
                applyListener.onPatchApplied(patch, false, "not_supported");
            }

            return false;
        }
    }

    public void setApplyListener(PatchApplyListener applyListener) {
        this.applyListener = applyListener;
    }

    /**
     * Receives the patch, whether it applied, and one of the three message strings used in
     * install.
     */
    public interface PatchApplyListener {
        void onPatchApplied(Patch patch, boolean success, String msg);
    }
}
