/*
 * Request that sends a scene name, a refresh flag and a JSON snapshot of the device and app, on
 * top of NewBaseParam's fields. The constructor fills a DevData once and stores its Gson JSON in
 * dev_data, so later changes to those sources are not reflected.
 */
package com.synerel.vstrip.model.request;

import android.os.Build;

import com.google.gson.Gson;
import com.synerel.sdk.statistics.util.Utils;
import com.synerel.vstrip.base.VipTripApplication;

public class NewFDSParam extends NewBaseParam{

    public String scene;
    public String dev_data;

    public String refresh_verify;

    public NewFDSParam(String scene, int isCheck) {
        this.scene = scene;
        // isCheck is sent as decimal text; for example 1 becomes "1".
        this.refresh_verify = String.valueOf(isCheck);
        DevData devData = new DevData();
        // mid comes from the statistics Utils, while NewBaseParam's mars_cid comes from the app's
        // own Utils.
        devData.mid = Utils.getMid();
        devData.app_name = VipTripApplication.getAppInstance().APP_NAME;
        devData.app_version = VipTripApplication.getAppInstance().APP_VERSION;
        devData.app_channel = com.synerel.vstrip.utils.Utils.getPackChannel();
        devData.os = "Android";
        devData.os_version = Build.VERSION.SDK_INT;
        devData.model = Build.MODEL;
        // Width and height are joined with an asterisk, for example 1080*1920.
        devData.resolution = com.synerel.sdk.statistics.util.Utils.getScreenWidth() + "*" + com.synerel.sdk.statistics.util.Utils.getScreenHeight();
        devData.service_provider = VipTripApplication.getAppInstance().SERVICE_PROVIDER;
        devData.network = VipTripApplication.getAppInstance().NETWORK;
        devData.factory = Build.MANUFACTURER;
        dev_data = new Gson().toJson(devData);
    }

    class DevData {
        public String mid;
        public String app_name;
        public String app_version;
        public String app_channel;
        public String os;
        public int os_version;
        public String model;
        public String resolution;
        public String factory;
        public String network;
        public String service_provider;
    }
}
