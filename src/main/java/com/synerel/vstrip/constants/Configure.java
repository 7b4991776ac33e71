package com.synerel.vstrip.constants;

import android.os.Environment;

import java.io.File;

/**
 * File locations of the app.
 */
public class Configure {

    /**
     * Directory on the external storage where app updates are downloaded. DownloadTask empties and makes
     * it again with a single mkdir, so it sits right under the storage's root.
     */
    public static String downappPath = Environment.getExternalStorageDirectory().getPath()
            + File.separator + "weimeilvxing_download";
}
