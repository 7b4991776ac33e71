// Stand-in for Fresco's com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig (image library).
package com.facebook.imagepipeline.decoder;

import java.util.List;

/**
 * Which scans of a progressive JPEG to decode. Not kept: images are loaded whole.
 */
public class SimpleProgressiveJpegConfig {

    /**
     * Supplies the scans to decode and the scan that is good enough.
     */
    public interface DynamicValueConfig {

        List<Integer> getScansToDecode();

        int getGoodEnoughScanNumber();
    }

    public SimpleProgressiveJpegConfig(DynamicValueConfig dynamicValueConfig) {
    }
}
