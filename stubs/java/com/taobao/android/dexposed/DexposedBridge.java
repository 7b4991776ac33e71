// Stand-in for the Dexposed hot-patch library's com.taobao.android.dexposed.DexposedBridge (hot patch): not supported.
package com.taobao.android.dexposed;

import android.content.Context;

/**
 * Method hooking for hot patches; not supported on this runtime.
 */
public class DexposedBridge {

    public static boolean canDexposed(Context context) {
        return false;
    }
}
