package com.synerel.sdk.session.otherplatform.weibo;

/**
 * Weibo open platform settings of the app. APP_KEY is set at start-up (NewSessionController).
 */
public class Constants {

    public static String APP_KEY = "YOUR_WEIBO_APP_KEY";

    /**
     * Must equal the callback page set for the app on the Weibo open platform.
     */
    public static final String REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";

    public static final String SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog,invitation_write";
}
