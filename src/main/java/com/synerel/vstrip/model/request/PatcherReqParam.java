/*
 * Patch-package request describing the device and client. Model, manufacturer, SDK level and ROM
 * are read from android.os.Build at construction; client, channel, city and warehouse are fixed
 * strings; the app version comes from the application instance.
 */
package com.synerel.vstrip.model.request;

import android.os.Build;

import com.synerel.vstrip.base.VipTripApplication;

/**
 * 获取补丁包
 */

public class PatcherReqParam extends BaseRequest {
    /* <!--操作系统--> */
    public String client = "android";
    /*<!--设备型号--> */
    public String model = Build.MODEL;
    public String manufacturer = Build.MANUFACTURER;
    /*<!--设备系统版本--> */
    public String osVersion = String.valueOf(Build.VERSION.SDK_INT);
    /**
     * Fixed value, not read from the device.
     */
    public String marsCid = "10efgc";
    /* <!--客户端类型--> */
    public String client_type = "android";
    public String app_name = "weimeilvxing_android";
    /* <!--客户端版本编号--> */
    public String app_version = VipTripApplication.getAppInstance().APP_VERSION;
    public String mobile_platform = "3";
    /*	<!--安装源--> */
    public String mobile_channel = "opr001aq:al80ssgp:el48m1x9:opr001ak";
    /**
     * province_id, revision and page_id have no default and stay null unless set.
     */
    public String province_id;
    /*	<!--城市--> */
    public String city = "SH";
    public String standbyId = "opr001aq:al80ssgp:el48m1x9:opr001ak";
    /* <!--返回格式--> */
    public String format = "json";
    /*	<!--接口版本号--> */
    public String ver = "2.0";
    public String revision;
    /*    <!--当前设备的rom版本信息--> */
    public String rom = Build.DISPLAY;
    public String page_id;
    public String warehouse = "VIP_NH";
}
