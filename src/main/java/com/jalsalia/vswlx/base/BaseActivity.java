package com.jalsalia.vswlx.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.umeng.VSTUMeng;
import com.jalsalia.vswlx.base.widget.LoadingLayout;

import java.io.Serializable;

/**
 * Base of the module's activities: receives the local broadcasts a subclass lists, reports Umeng
 * pages, and closes the loading layouts registered for an action when that action's answer
 * arrives.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * An empty name turns page reporting off.
     */
    protected String umengPageName = this.getClass().getName();

    protected MyBroadCastReceiver mLocalBroadCastReceiver;

    private final LoadLayoutWaiter mLoadLayouts = new LoadLayoutWaiter();

    protected void initUmengPageName(String pageName) {
        umengPageName = pageName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLocalBroadCastReceiver = new MyBroadCastReceiver();
        LocalBroadcasts.registerLocalReceiver(mLocalBroadCastReceiver, listReceiveActions());
    }

    /**
     * Read once in onCreate. An empty array subscribes to nothing.
     */
    protected String[] listReceiveActions() {
        return new String[0];
    }

    /**
     * Called for every listed action. Subclasses call super first so a loading layout waiting on
     * the action is closed: code 1 removes its progress, any other code shows its error.
     */
    protected void onMessageReceive(String action, int code, String msg, Serializable data) {
        mLoadLayouts.onAnswer(action, code, msg);
    }

    /**
     * Shows the layout's progress until the answer for the action arrives.
     */
    protected void addLoadLayout(String action, LoadingLayout loadingLayout) {
        mLoadLayouts.add(action, loadingLayout);
    }

    protected class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing code reads as 1.
            int code = intent.getIntExtra("message_code", 1);
            String msg = intent.getStringExtra("message_content");
            Serializable data = intent.getSerializableExtra("message_data");
            onMessageReceive(intent.getAction(), code, msg, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(umengPageName)) {
            VSTUMeng.onPageStart(umengPageName);
        }
        VSTUMeng.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(umengPageName)) {
            VSTUMeng.onPageEnd(umengPageName);
        }
        VSTUMeng.onPause(this);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcasts.unregisterLocalReceiver(mLocalBroadCastReceiver);
        mLoadLayouts.clear();
        super.onDestroy();
    }
}
