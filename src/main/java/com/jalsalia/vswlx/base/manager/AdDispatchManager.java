package com.jalsalia.vswlx.base.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens what an advertisement leads to. The module's ads lead to web pages, which open in the
 * browser; a target that is not a web address is ignored.
 */
public class AdDispatchManager {

    public static void dispatchAd(Context context, String gomethod, String url) {
        dispatchAd(context, gomethod, url, null);
    }

    /**
     * @param title the page title, unused when the page opens in the browser
     */
    public static void dispatchAd(Context context, String gomethod, String url, String title) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ActivityExchangeController.goActivity(context, intent);
    }
}
