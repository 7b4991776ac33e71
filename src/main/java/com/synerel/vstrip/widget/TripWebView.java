/*
 * Extends WebView with fixed settings and a scroll callback. initSetting runs in the constructor
 * and again each time setClient installs a WebViewClient. It enables JavaScript, DOM storage, a
 * database and an app cache in the app's private directories, file access and automatic image
 * loading. onScrollChanged forwards every scroll change to the registered ScrollInterface. destroy
 * stops loading and releases child views before the WebView itself is destroyed.
 */
package com.synerel.vstrip.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.synerel.vstrip.base.VipTripApplication;

public class TripWebView extends WebView {

    /**
     * Public, so it can be set directly as well as through setOnCustomScroolChangeListener; null
     * means no callback.
     */
    public ScrollInterface mScrollInterface;

    public TripWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSetting();
    }

    public void setClient(WebViewClient client) {
        setWebViewClient(client);
        initSetting();
    }

    @SuppressLint("NewApi")
    private void initSetting() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // getDir creates the named directory in the app's private storage if it does not exist, so
        // both paths exist before they are handed to the settings.
        settings.setDatabasePath(VipTripApplication.getAppInstance()
                .getDir("database", Context.MODE_PRIVATE).getPath());
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(VipTripApplication.getAppInstance()
                .getDir("cache", Context.MODE_PRIVATE).getPath());
        settings.setAllowFileAccess(true);
        settings.setLoadsImagesAutomatically(true); // 自动加载图片
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollInterface != null) {
            mScrollInterface.onSChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public void destroy() {
        // Loading stops and child views are removed before super.destroy(). After that the view
        // must not be used.
        this.stopLoading();
        removeAllViews();
        freeMemory();
        super.destroy();
    }

    public interface ScrollInterface {

        /**
         * 监听滚动位置
         * 
         * @param l
         * @param t
         * @param oldl
         * @param oldt
         */
        public void onSChanged(int l, int t, int oldl, int oldt);
    }

    /**
     * 设置滚动监听回调
     * 
     * @param i
     */
    public void setOnCustomScroolChangeListener(ScrollInterface i) {
        this.mScrollInterface = i;
    }
}
