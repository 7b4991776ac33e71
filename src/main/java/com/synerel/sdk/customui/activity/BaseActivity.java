package com.synerel.sdk.customui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.statistics.CpFrontBack;

/**
 * Base of the SDK's screens. onCreate sets the layout from provideLayoutResId (0 sets none), then
 * calls initView, initListener and initData in that order, and subscribes to the local broadcasts
 * listed by provideBroadcastActions, which arrive in onReceiveBroadcast until onDestroy. The
 * screen reports front/back switches to CpFrontBack unless isCpEnabled returns false. The title
 * bar clicks do nothing by default.
 */
public abstract class BaseActivity extends FragmentActivity implements ISDKTitleBar {

    private final BroadcastReceiver mLocalReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onReceiveBroadcast(intent.getAction(), intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutResId = provideLayoutResId();
        if (layoutResId != 0) {
            setContentView(layoutResId);
        }
        initView(savedInstanceState);
        initListener();
        initData(savedInstanceState);
        LocalBroadcasts.registerLocalReceiver(mLocalReceiver, provideBroadcastActions());
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (isCpEnabled()) {
            CpFrontBack.wake(getParent(), this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isCpEnabled()) {
            CpFrontBack.back(getParent(), this);
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcasts.unregisterLocalReceiver(mLocalReceiver);
        super.onDestroy();
    }

    /**
     * @return the layout of the screen, or 0 for a screen without one
     */
    protected abstract int provideLayoutResId();

    /**
     * Finds the views; the layout is already set.
     */
    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initListener();

    protected abstract void initData(Bundle savedInstanceState);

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

    /**
     * @return false for a screen that must not count in the front/back tracking
     */
    protected boolean isCpEnabled() {
        return true;
    }

    @Override
    public void onTitleClicked() {
    }

    @Override
    public void onLeftClicked() {
    }

    @Override
    public void onRightClicked() {
    }
}
