// Stand-in for the taobao hot-patch library's com.taobao.patch.PatchMain (hot patch): no patch is ever loaded.
package com.taobao.patch;

import android.content.Context;

import java.util.HashMap;

/**
 * Loads hot patches. Method hooking is not supported here (see DexposedBridge), so loading always
 * fails.
 */
public class PatchMain {

    private static final int ERROR_NOT_SUPPORTED = -1;

    public static PatchResult load(Context context, String apkPath, HashMap<String, Object> contentMap) {
        return new PatchResult(false, ERROR_NOT_SUPPORTED, "hot patching is not supported");
    }
}
