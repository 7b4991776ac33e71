package com.synerel.sdk.session.otherplatform.weixin;

/**
 * WeChat open platform ids of the app. The app sets them at start-up (NewSessionController).
 */
public class Constants {

    public static String APP_ID = "YOUR_WEIXIN_APP_ID";

    public static String APP_SECRET = "YOUR_WEIXIN_APP_SECRET";
}
