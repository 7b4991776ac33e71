package com.synerel.vstrip.constants;

import android.os.Environment;

import java.io.File;

/**
 * File locations of the app.
 */
public class Configure {

    /** Directory on the external storage where app updates are downloaded. */
    public static String downappPath = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "weimeilvxing" + File.separator + "download";
}
