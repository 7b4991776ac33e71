package com.synerel.sdk.session.control;

/**
 * Local broadcast actions sent when the session changes. A successful third-party sign-in sends
 * its own action, SESSION_OTHER_LOGIN_SUCCESS and, from the app, SESSION_LOGIN_SUCCESS.
 */
public class SessionActionConstants {

    public static final String SESSION_LOGIN_SUCCESS = "com.synerel.sdk.session.SESSION_LOGIN_SUCCESS";

    public static final String SESSION_LOGIN_FAILURE = "com.synerel.sdk.session.SESSION_LOGIN_FAILURE";

    public static final String SESSION_REGISTER_SUCCESS = "com.synerel.sdk.session.SESSION_REGISTER_SUCCESS";

    public static final String SESSION_OTHER_LOGIN_SUCCESS = "com.synerel.sdk.session.SESSION_OTHER_LOGIN_SUCCESS";

    public static final String SESSION_WEIXIN_LOGIN_SUCCESS = "com.synerel.sdk.session.SESSION_WEIXIN_LOGIN_SUCCESS";

    public static final String SESSION_WEIBO_LOGIN_SUCCESS = "com.synerel.sdk.session.SESSION_WEIBO_LOGIN_SUCCESS";

    public static final String SESSION_LOGOUT = "com.synerel.sdk.session.SESSION_LOGOUT";
}
