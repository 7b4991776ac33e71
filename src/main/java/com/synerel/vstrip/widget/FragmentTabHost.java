package com.synerel.vstrip.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Tab host of the main screen. Each tab joins a tag and a fragment class to an indicator view
 * inside this layout, found by id; a click on the indicator selects the tab. One fragment is shown
 * at a time in the content container android:id/tabcontent (added first, with the remaining
 * space, when the layout has none). A tab's fragment is added the first time it is selected and
 * is then only hidden and shown again, so it keeps its state and gets onHiddenChanged. The
 * selected tab's indicator is the only one in the selected state.
 */
public class FragmentTabHost extends LinearLayout implements View.OnClickListener {

    private final ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();
    private ViewGroup mContent;
    private Context mContext;
    private FragmentManager mFragmentManager;
    private TabInfo mCurrentTab;

    private static final class TabInfo {
        final String tag;
        final Class<?> clss;
        final Bundle args;
        final View indicator;
        Fragment fragment;

        TabInfo(String tag, Class<?> clss, Bundle args, View indicator) {
            this.tag = tag;
            this.clss = clss;
            this.args = args;
            this.indicator = indicator;
        }
    }

    public FragmentTabHost(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds a tab. viewId names the tab's indicator view inside this host. Tabs are added before
     * setUp, which opens the first one.
     */
    public void addTab(String tag, Class<?> clss, Bundle args, int viewId) {
        View indicator = findViewById(viewId);
        if (indicator != null) {
            indicator.setOnClickListener(this);
        }
        mTabs.add(new TabInfo(tag, clss, args, indicator));
    }

    /**
     * Binds the host to the manager that holds the tab fragments and shows the first tab.
     * Fragments already in the manager under a tab's tag (left from an earlier view of this host)
     * are reused; all but the first are hidden.
     */
    public void setUp(FragmentActivity activity, FragmentManager manager) {
        mContext = activity;
        mFragmentManager = manager;
        ensureContent();

        FragmentTransaction ft = null;
        for (int i = 0; i < mTabs.size(); i++) {
            TabInfo tab = mTabs.get(i);
            tab.fragment = manager.findFragmentByTag(tab.tag);
            if (i > 0 && tab.fragment != null && !tab.fragment.isHidden()) {
                if (ft == null) {
                    ft = manager.beginTransaction();
                }
                ft.hide(tab.fragment);
            }
        }
        mCurrentTab = null;
        if (!mTabs.isEmpty()) {
            ft = switchTo(mTabs.get(0), ft);
        }
        if (ft != null) {
            ft.commit();
        }
    }

    /**
     * Shows the tab with this tag. An unknown tag, the current tab, or a call before setUp
     * changes nothing.
     */
    public void setCurrentTabByTag(String tag) {
        if (mFragmentManager == null) {
            return;
        }
        for (TabInfo tab : mTabs) {
            if (tab.tag.equals(tag)) {
                FragmentTransaction ft = switchTo(tab, null);
                if (ft != null) {
                    ft.commit();
                }
                return;
            }
        }
    }

    @Override
    public void onClick(View v) {
        for (TabInfo tab : mTabs) {
            if (tab.indicator == v) {
                setCurrentTabByTag(tab.tag);
                return;
            }
        }
    }

    private void ensureContent() {
        if (mContent != null) {
            return;
        }
        mContent = (ViewGroup) findViewById(android.R.id.tabcontent);
        if (mContent == null) {
            FrameLayout content = new FrameLayout(getContext());
            content.setId(android.R.id.tabcontent);
            LayoutParams lp;
            if (getOrientation() == VERTICAL) {
                lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f);
            } else {
                lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            }
            addView(content, 0, lp);
            mContent = content;
        }
    }

    /**
     * Puts the hide of the current tab and the add or show of the new one into ft (begun here
     * when null) and returns it, or returns ft unchanged when tab is already current.
     */
    private FragmentTransaction switchTo(TabInfo tab, FragmentTransaction ft) {
        if (tab == mCurrentTab) {
            return ft;
        }
        if (ft == null) {
            ft = mFragmentManager.beginTransaction();
        }
        if (mCurrentTab != null && mCurrentTab.fragment != null) {
            ft.hide(mCurrentTab.fragment);
        }
        if (tab.fragment == null) {
            tab.fragment = Fragment.instantiate(mContext, tab.clss.getName(), tab.args);
            ft.add(mContent.getId(), tab.fragment, tab.tag);
        } else if (tab.fragment.isHidden()) {
            ft.show(tab.fragment);
        }
        mCurrentTab = tab;
        for (TabInfo t : mTabs) {
            if (t.indicator != null) {
                t.indicator.setSelected(t == tab);
            }
        }
        return ft;
    }
}
