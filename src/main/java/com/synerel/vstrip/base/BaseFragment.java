/*
 * Base for the app's fragments that adds local-broadcast dispatch, analytics page tracking and
 * optional loading and error views looked up under mRoot. Page tracking follows one of three
 * visibility routes. In ViewPager mode (isViewPager true), page start and end follow the
 * user-visible hint, reported from onResume/onPause or from setUserVisibleHint while resumed.
 * Otherwise onResume/onPause report only while isShowing is true. In addition, onHiddenChanged
 * reports hide or show directly and updates isShowing. Every route ends in VSTUMeng.onPageStart or
 * onPageEnd with umengPageName. Subclasses must assign mRoot before calling initLoadingView or
 * initLoadingLayout.
 */
package com.synerel.vstrip.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.umeng.VSTUMeng;
import com.synerel.vstrip.widget.LoadingLayout;

import java.io.Serializable;

public class BaseFragment extends Fragment {

    /**
     * Starts false, so in non-ViewPager mode no page start is sent on resume until
     * setIsShowing(true) or onHiddenChanged(false) has run.
     */
    public boolean isShowing = false;
    public boolean isParentShowing = false;

    public boolean isShowing() {
        return isShowing;
    }

    public void setIsShowing(boolean isShowing) {
        this.isShowing = isShowing;
    }

    public void setIsParentShowing(boolean isParentShowing) {
        this.isParentShowing = isParentShowing;
    }

    protected String umengPageName = this.getClass().getName();

    protected View loadingView;
    protected View mRoot;
    protected MyBroadCastReceiver mLocalBroadCastReceiver;

    protected void onMessageReceive(String action, int code, String content, Serializable data) {

    }

    public String[] listReceiveActions() {
        return new String[0];
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The null check limits the receiver to one registration if onActivityCreated runs again
        // for the same fragment instance.
        if (null == mLocalBroadCastReceiver) {
            mLocalBroadCastReceiver = new MyBroadCastReceiver();
            LocalBroadcasts.registerLocalReceiver(mLocalBroadCastReceiver, listReceiveActions());
        }
    }

    protected class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            int code = intent.getIntExtra("message_code", 1);
            String content = intent.getStringExtra("message_content");
            Serializable data = intent.getSerializableExtra("message_data");

            onMessageReceive(action, code, content, data);
        }
    }


    public void initUmengPageName(String pageName) {
        umengPageName = pageName;
    }

    public void initUmengPageName(int resId) {
        umengPageName = getResources().getString(resId);
    }

    /**
     * Subclasses hosted in a ViewPager set this before onResume so that visibility follows the
     * user-visible hint instead of isShowing.
     */
    public boolean isViewPager = false;

    @Override
    public void onResume() {
        super.onResume();

        // Example: a page resumes while another page is selected, so its hint is false and nothing
        // is sent. When it is later selected, setUserVisibleHint(true) finds it resumed and sends
        // the start.
        if (isViewPager) {
            if (getUserVisibleHint()) {
                onVisibilityChangedToUser(true, false);
            }
        } else {
            if (!TextUtils.isEmpty(umengPageName) && isShowing)
                VSTUMeng.onPageStart(umengPageName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();


        if (isViewPager) {
            if (getUserVisibleHint()) {
                onVisibilityChangedToUser(false, false);
            }
        } else {
            if (!TextUtils.isEmpty(umengPageName) && isShowing)
                VSTUMeng.onPageEnd(umengPageName);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Runs regardless of isViewPager; hide and show transitions always report, apart from
        // onResume/onPause.
        isShowing = !hidden;

        if (hidden) {
            if (!TextUtils.isEmpty(umengPageName))
                VSTUMeng.onPageEnd(umengPageName);
        } else {
            if (!TextUtils.isEmpty(umengPageName))
                VSTUMeng.onPageStart(umengPageName);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        // While not resumed the hint is only stored; onResume reads it back through
        // getUserVisibleHint, so each visible period gets one start and one end.
        if (isResumed()) {
            onVisibilityChangedToUser(isVisibleToUser, true);
        }
    }

    /**
     * The second flag tells overriders where the change came from: true from setUserVisibleHint,
     * false from onResume or onPause. The base reacts only to the first flag.
     */
    public void onVisibilityChangedToUser(boolean isVisibleToUser, boolean isHappenedInSetUserVisibleHint) {
        if (isVisibleToUser) {
            // show
            if (!TextUtils.isEmpty(umengPageName))
                VSTUMeng.onPageStart(umengPageName);
        } else {
            // hide
            if (!TextUtils.isEmpty(umengPageName))
                VSTUMeng.onPageEnd(umengPageName);
        }
    }


    @Override
    public void onDestroy() {
        LocalBroadcasts.unregisterLocalReceiver(mLocalBroadCastReceiver);
        super.onDestroy();
    }

    /**
     * Needs mRoot to be set, for example from onCreateView; with mRoot null, loadingView is left
     * as it was.
     */
    public void initLoadingView(int id) {
        if (null != mRoot) {
            loadingView = mRoot.findViewById(id);
        }
    }

    public void showLoading() {
        if (null != loadingView) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (null != loadingView) {
            loadingView.setVisibility(View.GONE);
        }
    }

    protected LoadingLayout mLoadingLayout;

    /**
     * With mRoot null the lookup is skipped, but an mLoadingLayout found earlier still gets the
     * new listener.
     */
    public void initLoadingLayout(int resId, View.OnClickListener onClickListener) {
        if (null != mRoot) {
            mLoadingLayout = (LoadingLayout) mRoot.findViewById(resId);
        }
        if (null != mLoadingLayout) {
            mLoadingLayout.setRefreshClickListener(onClickListener);
        }
    }

    public void showLoadingLayout() {
        if (null != mLoadingLayout) {
            mLoadingLayout.showProcess();
        }
    }

    public void showLoadingLayout(String message) {
        if (null != mLoadingLayout) {
            mLoadingLayout.showProcess();
        }
    }

    public void hideLoadingLayout() {
        if (null != mLoadingLayout) {
            mLoadingLayout.removeProcess();
        }
    }

    /**
     * Uses the LoadingLayout error variant without a background colour, unlike
     * BaseActivity.showError.
     */
    public void showError() {
        if (null != mLoadingLayout) {
            mLoadingLayout.showErrorNoBackgroundColor();
        }
    }

    public void showNoDataError(int iconResId, String msg) {
        if (null != mLoadingLayout) {
            mLoadingLayout.showNoDataError(iconResId, msg);
        }
    }

    public void showNoDataErrorNoBackground(int iconResId, String msg) {
        if (null != mLoadingLayout) {
            mLoadingLayout.showNoDataErrorNoBackground(iconResId, msg);
        }
    }

}
