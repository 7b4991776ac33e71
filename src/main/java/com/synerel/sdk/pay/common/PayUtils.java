package com.synerel.sdk.pay.common;

import android.content.Context;

import com.synerel.sdk.base.utils.DeviceUuidFactory;

/**
 * Helpers of the pay requests.
 */
public class PayUtils {

    /**
     * The installation id sent as marsCid.
     */
    public static String getMid(Context context) {
        return new DeviceUuidFactory(context).getDeviceUuid();
    }
}
