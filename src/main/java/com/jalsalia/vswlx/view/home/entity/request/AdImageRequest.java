/*
 * Request body for an ad image lookup: fixed default strings plus a resolution string taken from
 * the device display size when the object is built, so a 1080 by 1920 display gives "1080x1920".
 */
package com.jalsalia.vswlx.view.home.entity.request;

import com.jalsalia.vswlx.base.manager.PhoneInforManager;
import com.jalsalia.vswlx.base.network.BaseRequest;

public class AdImageRequest extends BaseRequest {

    public String bannerId = "";
    public String serviceProvider = "CUCC";
    public String zoneId = "";
    public String warehouse = "VIP_SH";
    public String appName = "weimeilvxing_android";
    public String resolution = String.valueOf(PhoneInforManager.getDisplayWidth()) + "x" + String.valueOf(PhoneInforManager.getDisplayHeight());
}
