package com.synerel.sdk.share_sdk;

/**
 * Settings of the share module.
 */
public class ShareConfig {

    /**
     * Whether SMS apps are offered as share targets.
     */
    public static boolean SMS_SUPPORT = true;

    /**
     * WeChat open platform app id used for sharing to WeChat.
     */
    public static String WX_APP_ID = "YOUR_WEIXIN_APP_ID";
}
