package com.synerel.sdk.share_sdk;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.synerel.sdk.share_sdk.manager.ShareManager;

import java.io.File;

/**
 * Share entry point and the types the share module works with.
 */
public class ShareHelper {

    /**
     * The target app was opened; says nothing of whether the user then shared.
     */
    public static final int SHARE_RET_SUCCESS = 0;

    public static final int SHARE_RET_FAIL = 1;

    /**
     * No installed app takes this share type.
     */
    public static final int SHARE_RET_NOT_INSTALL = 2;

    /**
     * Where a share goes.
     */
    public enum ShareType {
        SHARE_TYPE_WX_FREIND,
        SHARE_TYPE_WX_ZONE,
        SHARE_TYPE_WEIBO,
        SHARE_TYPE_QQ,
        SHARE_TYPE_QZONE,
        SHARE_TYPE_SMS
    }

    /**
     * What to share. content is the text; shareImage, when set, a local picture file.
     */
    public static class ShareInfo {
        public ShareType type;
        public String title;
        public String content;
        public String url;
        public File shareImage;
    }

    /**
     * An installed app activity that can take a share.
     */
    public static class ShareApp {
        public ShareType type;
        public String packetName;
        public String className;
        public String label;
        public Drawable icon;
    }

    /**
     * Shares through the first installed app of shareInfo.type.
     *
     * @return SHARE_RET_SUCCESS, SHARE_RET_FAIL or SHARE_RET_NOT_INSTALL
     */
    public static int doShare(Activity activity, ShareInfo shareInfo) {
        return ShareManager.doShare(activity, shareInfo);
    }
}
