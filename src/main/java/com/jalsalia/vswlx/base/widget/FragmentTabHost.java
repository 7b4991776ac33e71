package com.jalsalia.vswlx.base.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Bottom-tab shell: the tab buttons are children of this layout, and setUp provides a content
 * area above them where each tab's fragment is shown. A tab's fragment is made the first time the tab
 * is picked and is then hidden and shown; the picked tab's button is selected.
 */
public class FragmentTabHost extends LinearLayout {

    private static class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        final int buttonId;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args, int buttonId) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
            this.buttonId = buttonId;
        }
    }

    private final ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();
    private FragmentActivity mActivity;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private TabInfo mCurrentTab;

    public FragmentTabHost(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Adds a tab: its tag, the fragment class shown for it, the fragment's arguments and the id
     * of its button among this layout's children.
     */
    public void addTab(String tag, Class<?> clss, Bundle args, int buttonId) {
        mTabs.add(new TabInfo(tag, clss, args, buttonId));
    }

    /**
     * Adds the content area and shows the first tab. Call after the tabs are added.
     */
    public void setUp(FragmentActivity activity, FragmentManager fragmentManager) {
        mActivity = activity;
        mFragmentManager = fragmentManager;
        // A layout may bring its own content area under android.R.id.tabcontent; otherwise one is
        // added above the buttons. The fixed id lets restored fragments find their container.
        mContainerId = android.R.id.tabcontent;
        if (findViewById(mContainerId) == null) {
            FrameLayout content = new FrameLayout(getContext());
            content.setId(mContainerId);
            addView(content, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        // Fragments restored with the activity are taken back instead of made again.
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (TabInfo tab : mTabs) {
            tab.fragment = mFragmentManager.findFragmentByTag(tab.tag);
            if (tab.fragment != null) {
                ft.hide(tab.fragment);
            }
        }
        ft.commit();
        if (!mTabs.isEmpty()) {
            setCurrentTabByTag(mTabs.get(0).tag);
        }
    }

    public void setCurrentTabByTag(String tag) {
        TabInfo target = null;
        for (TabInfo tab : mTabs) {
            if (tab.tag.equals(tag)) {
                target = tab;
            }
        }
        if (target == null || mFragmentManager == null || target == mCurrentTab) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (mCurrentTab != null && mCurrentTab.fragment != null) {
            ft.hide(mCurrentTab.fragment);
        }
        if (target.fragment == null) {
            target.fragment = Fragment.instantiate(mActivity, target.clss.getName(), target.args);
            ft.add(mContainerId, target.fragment, target.tag);
        } else {
            ft.show(target.fragment);
        }
        ft.commit();
        mCurrentTab = target;
        for (TabInfo tab : mTabs) {
            View button = findViewById(tab.buttonId);
            if (button != null) {
                button.setSelected(tab == target);
            }
        }
    }
}
