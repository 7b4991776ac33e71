package com.jalsalia.vswlx.base.manager;

import android.app.Activity;

/**
 * The module's name for the SDK's WeChat web-page share, which does the work.
 */
public class WeixinManager extends com.synerel.sdk.share_sdk.manager.WeixinManager {

    public WeixinManager(Activity context) {
        super(context);
    }
}
