/*
 * Base for the newer API parameters. Besides the fixed ver 2.0 and format json, construction fills
 * app name and version, warehouse, device mid, pack channel, province and API key from the
 * application instance and Utils.
 */
package com.synerel.vstrip.model.request;

import com.synerel.sdk.api.BaseParam;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.vstrip.base.VipTripApplication;
import com.synerel.vstrip.utils.Utils;

/**
 * Description: 基类
 */

public class NewBaseParam extends BaseParam {

    public String ver = "2.0";
    public String app_version;
    public String user_token;


    public String format = "json",warehouse;
    public String api_key, mars_cid;
    public String app_name, client_type, province_id;
    public String standby_id;
    public String mobile_channel;
    public String mobile_platform;



    public String appVersion;

    /**
     * Runs after BaseParam and the field initializers. The first copy into client_type sees a null
     * app_name, so its value comes from the later copy, and appVersion mirrors app_version.
     */
    public NewBaseParam() {
        super();
        client_type = app_name;
        mobile_platform = "3";
        api_key = null;
        app_name = VipTripApplication.getAppInstance().APP_NAME;
        app_version = VipTripApplication.getAppInstance().APP_VERSION;
        appVersion = app_version;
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
