/*
 * Builds the same client identity fields as NewBaseParam on top of VipBaseSecretParam, without the
 * appVersion copy. Construction fills app name and version, warehouse, device mid, channel,
 * province and API key from the application instance and Utils.
 */
package com.synerel.vstrip.model.request;

import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipBaseSecretParam;
import com.synerel.vstrip.base.VipTripApplication;
import com.synerel.vstrip.utils.Utils;

/**
 * Description: 基类
 */

public class NewBaseSecretParam extends VipBaseSecretParam {

    public String ver = "2.0";
    public String app_version;
    public String user_token;


    public String format = "json",warehouse;
    public String api_key, mars_cid;
    public String app_name, client_type, province_id;
    public String standby_id;
    public String mobile_channel;
    public String mobile_platform;


    /**
     * app_name is still null when it is first copied into client_type, so client_type gets its
     * value from the later reassignment; mobile_channel copies standby_id only after it is read.
     */
    public NewBaseSecretParam() {
        client_type = app_name;
        mobile_platform = "3";
        api_key = null;
        app_name = VipTripApplication.getAppInstance().APP_NAME;
        app_version = VipTripApplication.getAppInstance().APP_VERSION;
        warehouse = VipTripApplication.getWare_house();
        mars_cid = Utils.getMid();

        app_name = VipTripApplication.getAppInstance().APP_NAME;
        client_type = app_name;
        standby_id = Utils.getPackChannel();
        mobile_channel = standby_id;
        api_key = ParametersUtils.API_KEY;
        province_id = VipTripApplication.getProvinceId();
    }

}
