package com.synerel.sdk.customui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;

/**
 * Base of the SDK's fragments. onCreateView inflates provideLayoutResId, then calls initView,
 * initListener and initData with the new view, and subscribes to the local broadcasts listed by
 * provideBroadcastActions, which arrive in onReceiveBroadcast until onDestroy. Each resume
 * records the page named by getStatisticsPageName (with CpConfig.page_prefix), except right after
 * the app came back to the front.
 */
public abstract class BaseFragment extends Fragment {

    private final BroadcastReceiver mLocalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onReceiveBroadcast(intent.getAction(), intent);
        }
    };

    private boolean mReceiverRegistered;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(provideLayoutResId(), container, false);
        initView(view);
        initListener();
        initData(view, savedInstanceState);
        if (!mReceiverRegistered) {
            LocalBroadcasts.registerLocalReceiver(mLocalReceiver, provideBroadcastActions());
            mReceiverRegistered = true;
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        String pageName = getStatisticsPageName();
        if (pageName != null && !CpFrontBack.isAwake()) {
            CpPage.enter(new CpPage(CpConfig.page_prefix + pageName));
        }
    }

    @Override
    public void onDestroy() {
        LocalBroadcasts.unregisterLocalReceiver(mLocalReceiver);
        mReceiverRegistered = false;
        super.onDestroy();
    }

    protected abstract int provideLayoutResId();

    /**
     * Finds the views in the inflated layout.
     */
    protected void initView(View view) {
    }

    protected void initListener() {
    }

    protected void initData(View view, Bundle savedInstanceState) {
    }

    /**
     * @return the page name for the statistics, or null (the default) to record nothing
     */
    protected String getStatisticsPageName() {
        return null;
    }

    /**
     * @return the local broadcast actions to receive; null (the default) receives none
     */
    protected String[] provideBroadcastActions() {
        return null;
    }

    /**
     * Called on the main thread for each broadcast of a provided action.
     */
    protected void onReceiveBroadcast(String action, Intent intent) {
    }
}
