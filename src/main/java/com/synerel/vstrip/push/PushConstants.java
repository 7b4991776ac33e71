/*
 * Holds the push server URLs. The static block runs before the later field initializers, so in
 * debug builds every derived URL uses the overridden base; moving the block below them would leave
 * those URLs on the default base.
 */
package com.synerel.vstrip.push;

import com.synerel.vstrip.base.VipTripApplication;

/**
 * 推送所用到的常量
 */
public class PushConstants {
    public static String NOTIFICATION_BASE = "http://mp.push-service.example";
    public static String NOTIFICATION_MQTT_HOST = "tcp://gw.push-service.example:18080";
    static{
        // Requires the application instance to exist when this class first loads.
        if(VipTripApplication.getAppInstance().isDebug()) {
            NOTIFICATION_BASE = "http://192.168.42.189:8080";


            NOTIFICATION_MQTT_HOST = "tcp://192.168.42.189:18080";
        }
    }

    public static String NOTIFICATION_GET_PUSH_MODE = NOTIFICATION_BASE
            + "/apns/message_delivery_mode"; // 获取推送模式的地址
    public static String NOTIFICATION_REGISTER = NOTIFICATION_BASE
            + "/apns/device_reg?";// 注册
    public static String NOTIFICATION_RECEIVE_LINK = NOTIFICATION_BASE
            + "/apns/get_single_msg?";// 获取链接
    public static final String NOTIFICATION_GET_EXTRA = NOTIFICATION_BASE
            + "/apns/added/get_url";// 获取push内容
    public static final String NOTIFICATION_OPEN = NOTIFICATION_BASE
            + "/apns/message_open?";// 推送点击行为
}
