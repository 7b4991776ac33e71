package com.synerel.sdk.base.utils;

/**
 * Settings of the SDK that the host app fills in at start-up: API key and secret, the Weibo and
 * WeChat app ids, the AQuery retry count and the business source name.
 */
public class BaseConfig {

    public static String API_KEY = "";

    public static String API_SECRET = "";

    public static String WB_APP_KEY = "";

    public static String WX_APP_ID = "";

    public static String WX_APP_SCRIPT = "";

    /**
     * How many times AQuery retries a failed request.
     */
    public static int AQUERY_RETRY = 1;

    public static String SOURCE = "vstrip";
}
