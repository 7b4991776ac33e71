// Stand-in for the NetworkBench (Tingyun) APM agent's NBSBitmapFactoryInstrumentation (performance monitoring).
package com.networkbench.agent.impl.instrumentation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Traced BitmapFactory calls; decodes with BitmapFactory and traces nothing.
 */
public class NBSBitmapFactoryInstrumentation {

    public static Bitmap decodeResource(Resources res, int id) {
        return BitmapFactory.decodeResource(res, id);
    }
}
