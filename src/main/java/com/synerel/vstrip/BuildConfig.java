package com.synerel.vstrip;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.synerel.vstrip";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "android_360";
    public static final int VERSION_CODE = 17;
    public static final String VERSION_NAME = "3.1.0";
    public static final String CHANNEL_ID = "opr001aq:al80ssgp:el48m1x9:opr001ak";
    public static final String CHANNEL_NAME = "360手机助手";
}
