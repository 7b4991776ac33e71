package com.synerel.vstrip.emma;

import android.app.Instrumentation;
import android.util.Log;

import java.io.File;
import java.lang.reflect.Method;

/**
 * Instrumentation of coverage test runs: writes the coverage data that the EMMA runtime has
 * gathered so far to a file. The EMMA runtime is looked up at run time, so builds without EMMA
 * only log that there is nothing to write.
 */
public class EmmaInstrumentation extends Instrumentation {

    private static final String TAG = "EmmaInstrumentation";

    /**
     * Writes the coverage gathered so far to the file, merging with what is there; collection
     * goes on.
     */
    public void dumpIntermediateCoverage(String filePath) {
        try {
            Class<?> rt = Class.forName("com.vladium.emma.rt.RT");
            Method dump = rt.getMethod("dumpCoverageData", File.class, boolean.class, boolean.class);
            dump.invoke(null, new File(filePath), true, false);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "EMMA runtime not in this build, no coverage written");
        } catch (Exception e) {
            Log.e(TAG, "failed to write coverage to " + filePath, e);
        }
    }
}
