/*
 * Base for the app's activities that wires three lifecycle concerns into every subclass. A local
 * broadcast receiver is registered in onCreate and removed in onDestroy. Foreground and background
 * are reported around onStart/onStop, which also clears Fresco's memory cache, and paired
 * page-start/page-end analytics calls run around onResume/onPause. Subclasses receive messages by
 * overriding listReceiveActions and onMessageReceive, and get loading UI by calling
 * initLoadingLayout or initLoadingView once the layout is set. Each show/hide helper does nothing
 * until its view has been found.
 */
package com.synerel.vstrip.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.umeng.VSTUMeng;
import com.synerel.vstrip.utils.Image.FrescoUtil;
import com.synerel.vstrip.widget.LoadingLayout;

import java.io.Serializable;

public class BaseActivity extends FragmentActivity {

    /**
     * Page name sent to analytics; it defaults to the concrete subclass's full class name. Change
     * it before onResume so the matching start and end calls carry the same name.
     */
    protected String umengPageName = this.getClass().getName();
    protected void initUmengPageName(String pageName) {
        umengPageName = pageName;
    }
    protected void initUmengPageName(int resId) {
        umengPageName = getResources().getString(resId);
    }

    protected View loadingView;
    protected MyBroadCastReceiver mLocalBroadCastReceiver;

    /**
     * Hook called once per received broadcast whose action was listed by listReceiveActions; the
     * base does nothing with it.
     */
    protected void onMessageReceive(String action, int code, String content, Serializable data) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLocalBroadCastReceiver = new MyBroadCastReceiver();
        // listReceiveActions is called here, while the subclass is still inside its super.onCreate
        // call, so an override runs before the rest of the subclass's onCreate and must not depend
        // on fields set there.
        LocalBroadcasts.registerLocalReceiver(mLocalBroadCastReceiver, listReceiveActions());
    }

    protected String[] listReceiveActions() {
        return new String[0];
    }

    protected class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // A missing code reads as 1, while missing content and data arrive as null.
            int code = intent.getIntExtra("message_code", 1);
            String content = intent.getStringExtra("message_content");
            Serializable data = intent.getSerializableExtra("message_data");

            onMessageReceive(action, code, content, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Paired with the registration in onCreate and done before super.onDestroy.
        LocalBroadcasts.unregisterLocalReceiver(mLocalBroadCastReceiver);
        super.onDestroy();
    }


    @Override
    protected void onStart() {
        super.onStart();
        CpFrontBack.wake(getParent(), this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        CpFrontBack.back(getParent(), this);
        // Frees Fresco's in-memory image cache each time the activity stops being visible.
        FrescoUtil.clearFrescoMemCache();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // An empty name skips page tracking but the session-level onResume still runs; onPause
        // mirrors this so start and end stay paired.
        if (!TextUtils.isEmpty(umengPageName))
            VSTUMeng.onPageStart(umengPageName);
        VSTUMeng.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(umengPageName))
            VSTUMeng.onPageEnd(umengPageName);
        VSTUMeng.onPause(this);
    }


    protected LoadingLayout mLoadingLayout;

    /**
     * Call after setContentView; if the id is not found, mLoadingLayout stays null and every
     * LoadingLayout helper below becomes a no-op.
     */
    public void initLoadingLayout(int resId, View.OnClickListener onClickListener) {
        mLoadingLayout = (LoadingLayout) findViewById(resId);
        if(null != mLoadingLayout) {
            mLoadingLayout.setRefreshClickListener(onClickListener);
        }
    }

    public void showLoadingLayout() {
        if(null != mLoadingLayout) {
            mLoadingLayout.showProcess();
        }
    }

    public void hideLoadingLayout() {
        if(null != mLoadingLayout) {
            mLoadingLayout.removeProcess();
        }
    }

    public void showError() {
        if(null != mLoadingLayout) {
            mLoadingLayout.showError();
        }
    }

    public void showNoDataError(int iconResId, String msg) {
        if(null != mLoadingLayout) {
            mLoadingLayout.showNoDataError(iconResId, msg);
        }
    }

    /**
     * Clears both the general error and the no-data state, whichever showError or showNoDataError
     * put up.
     */
    public void hideError() {
        if(null != mLoadingLayout) {
            mLoadingLayout.removeError();
            mLoadingLayout.removeNoDataError();
        }
    }

    /**
     * A separate, simpler loading indicator switched between VISIBLE and GONE, independent of
     * mLoadingLayout.
     */
    public void initLoadingView(int id) {
        loadingView = findViewById(id);
    }

    public void showLoading() {
        if(null != loadingView) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if(null != loadingView) {
            loadingView.setVisibility(View.GONE);
        }
    }

}
