package com.jalsalia.vswlx.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.umeng.VSTUMeng;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.base.widget.LoadingLayout;

import java.io.Serializable;

/**
 * Base of the module's fragments: receives the local broadcasts a subclass lists, reports Umeng
 * pages while shown, closes the loading layouts registered for an action when its answer arrives,
 * and can take itself out of its fragment manager.
 */
public class BaseFragment extends Fragment {

    /**
     * An empty name turns page reporting off.
     */
    protected String umengPageName = this.getClass().getName();

    protected MyBroadCastReceiver mLocalBroadCastReceiver;

    private final LoadLayoutWaiter mLoadLayouts = new LoadLayoutWaiter();

    public void initUmengPageName(String pageName) {
        umengPageName = pageName;
    }

    /**
     * Read once in onActivityCreated. An empty array subscribes to nothing.
     */
    public String[] listReceiveActions() {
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

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mLocalBroadCastReceiver == null) {
            mLocalBroadCastReceiver = new MyBroadCastReceiver();
            LocalBroadcasts.registerLocalReceiver(mLocalBroadCastReceiver, listReceiveActions());
        }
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
    public void onResume() {
        super.onResume();
        if (!isHidden() && !TextUtils.isEmpty(umengPageName)) {
            VSTUMeng.onPageStart(umengPageName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!isHidden() && !TextUtils.isEmpty(umengPageName)) {
            VSTUMeng.onPageEnd(umengPageName);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isResumed() || TextUtils.isEmpty(umengPageName)) {
            return;
        }
        if (hidden) {
            VSTUMeng.onPageEnd(umengPageName);
        } else {
            VSTUMeng.onPageStart(umengPageName);
        }
    }

    /**
     * Takes this fragment out of its manager: pops its back-stack entry when it was added with
     * one, otherwise removes it.
     */
    public void dismissSelf() {
        if (getFragmentManager() != null && getTag() != null) {
            FragmentExchangeController.removeFragment(getFragmentManager(), getTag());
        }
    }

    /**
     * Finishes the activity this fragment is in.
     */
    public void closeAttachActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroy() {
        if (mLocalBroadCastReceiver != null) {
            LocalBroadcasts.unregisterLocalReceiver(mLocalBroadCastReceiver);
            mLocalBroadCastReceiver = null;
        }
        mLoadLayouts.clear();
        super.onDestroy();
    }
}
