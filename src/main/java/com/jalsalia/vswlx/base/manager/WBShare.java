package com.jalsalia.vswlx.base.manager;

import android.content.Context;

/**
 * The module's name for the SDK's Weibo text share, which does the work.
 */
public class WBShare extends com.synerel.sdk.share_sdk.manager.WBShare {

    public WBShare(Context context) {
        super(context);
    }
}
