/*
 * Lists destination scenic entries held by the DestinationScen singleton in a pull-to-refresh
 * XListView, with a sliding right Panel of areas. The fragment only asks DestinationScen for data
 * through init, pullDownFresh and pullUpMore. It redraws everything in updateUi whenever any of
 * its three listed messages arrives, and that also dismisses the progress dialog shown on creation
 * or retry. Page visits are recorded with CpPage, and a statistics page name is set or cleared as
 * visibility changes.
 */
package com.synerel.vstrip.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.vstrip.R;
import com.synerel.vstrip.adapter.DestScenAdapter;
import com.synerel.vstrip.adapter.SelectorAreaAdapter;
import com.synerel.vstrip.base.BaseFragment;
import com.synerel.vstrip.logic.DestinationScen;
import com.synerel.vstrip.widget.EmptyErrorView;
import com.synerel.vstrip.widget.dialog.SimpleProgressDialog;
import com.synerel.vstrip.widget.listview.XListView;
import com.synerel.vstrip.widget.sidebar.Panel;

import java.io.Serializable;

public class DestScenFragment extends BaseFragment implements XListView.IXListViewListener, View.OnClickListener {
    private XListView mListView;
    private DestScenAdapter myAdapter;
    private View mRootView;
    private Panel mPanel;
    private SelectorAreaAdapter mAreaAdapter;
    private ListView areaListView;
    private Button areaBtn;
    private EmptyErrorView failView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.layout_fragment_dest, container, false);
        // Runs on every view creation, before the adapters here are built.
        DestinationScen.getInstance().init();

        mPanel = (Panel)mRootView.findViewById(R.id.rightPanel);
        areaBtn = (Button)mRootView.findViewById(R.id.panelHandle);
        // Sets the panel handle button's width to one em.
        areaBtn.setEms(1);
        areaListView = (ListView)mRootView.findViewById(R.id.panelContent);

        mListView = (XListView)mRootView.findViewById(R.id.mListview);
        mListView.setXListViewListener(this);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true);
        myAdapter = new DestScenAdapter(getActivity());
        mListView.setAdapter(myAdapter);
        // Image loading pauses only during flings, not during ordinary scrolls. Scroll events are
        // forwarded to the inner listener, which closes the area panel on any scroll.
        mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true,
                new AbsListView.OnScrollListener() {

                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {

                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                            int totalItemCount) {
                        closeRightSide();
                    }
                }));

        failView = (EmptyErrorView)mRootView.findViewById(R.id.load_fail_view);
        failView.setOnClickListener(this);

        bbPage();

        initUmengPageName(R.string.dest_scen_list);
        isViewPager = true;
        return mRootView;
    }

    // bb埋点
    private void bbPage() {
        CpPage.enter(new CpPage(CpConfig.page_prefix + "destination_nation"));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list adapter is replaced here, after the activity exists; the area adapter is
        // created alongside it.
        myAdapter = new DestScenAdapter(getActivity());
        mListView.setAdapter(myAdapter);

        mAreaAdapter = new SelectorAreaAdapter(getActivity());
        areaListView.setAdapter(mAreaAdapter);

        // The dialog stays up until updateUi dismisses it when a message arrives.
        SimpleProgressDialog.show(getActivity());
    }

    /**
     * Sets the statistics page name while the parent is showing.
     */
    @Override
    public void onResume() {
        if (isParentShowing) {
            initUmengPageName(R.string.dest_scen_list);
        }
        super.onResume();
        if (isShowing && CpFrontBack.num != 1) { // bb埋点
            bbPage();
        }
    }

    /**
     * Clears the statistics page name when the parent is not showing.
     */
    @Override
    public void onPause() {
        if (!isParentShowing) {
            initUmengPageName("");
        }
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Records a page visit each time the fragment becomes visible again.
        if (!hidden) { // bb埋点
            bbPage();
        }
    }

    // 右侧侧边栏收起
    private void closeRightSide() {
        // Closes the panel only when it is open; a closed panel is left alone.
        if (mPanel.isOpen()) {
            mPanel.setOpen(false, true);
        }
    }

    @Override
    public String[] listReceiveActions() {
        return new String[] {
                "dest_scen_list", "dest_scen_cache_load", "area_selector"
        };
    }

    /**
     * Stops both refresh indicators and allows pull-to-load only while hasMore is true. It then
     * refreshes both adapters and the handle text from the current area. With zero items the list
     * is hidden and failView is shown; tapping failView runs onRefresh.
     */
    public void updateUi() {
        SimpleProgressDialog.dismiss();
        mListView.stopRefresh();
        mListView.stopLoadMore();
        if (DestinationScen.getInstance().hasMore()) {
            mListView.setPullLoadEnable(true);
        } else {
            mListView.setPullLoadEnable(false);
        }
        myAdapter.updateData();

        mAreaAdapter.updateData();
        areaBtn.setText(DestinationScen.getInstance().getCurrentArea().name);
        myAdapter.updateData();
        if (myAdapter.getCount() < 1) {
             mListView.setVisibility(View.GONE);
             failView.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.VISIBLE);
            failView.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onMessageReceive(String action, int msgCode, String msg, Serializable extra) {
        super.onMessageReceive(action, msgCode, msg, extra);
        // Every listed action, whatever its code, message or extra, leads to a full redraw.
        updateUi();
    }

    @Override
    public void onRefresh() {
        // Only makes the request; the list itself changes only in updateUi.
        DestinationScen.getInstance().pullDownFresh();
    }

    @Override
    public void onLoadMore() {
        DestinationScen.getInstance().pullUpMore();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Tapping the empty or error view retries a refresh and shows the dialog until the next
        // updateUi.
        if (v.getId() == R.id.load_fail_view) {
            onRefresh();
            SimpleProgressDialog.show(getActivity());
        }
    }
}
