/*
 * Shows the foreign part of the cached airport data in an indexed expandable list, with a pinned
 * group header that floats over the list top. onCreateView builds the views, and onActivityCreated
 * attaches the adapter and tries updateData at once. If the cache is not ready yet, the
 * "airport_data_loaded" message later runs updateData again. updateData expands every group, shows
 * the header bound to group 0, ends the loading state and notifies a TravelReqCallBack host.
 * onScroll then uses indicatorGroupId and indicatorGroupHeight to rebind the header to the top
 * group and push it up as the next group arrives.
 */
package com.synerel.vstrip.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import com.synerel.vstrip.R;
import com.synerel.vstrip.adapter.AirportSelectAdapterAlpha;
import com.synerel.vstrip.base.BaseFragment;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.logic.FlightsInqueryManager;
import com.synerel.vstrip.model.cache.AirportCacheDataHolder;
import com.synerel.vstrip.utils.LogUtils;
import com.synerel.vstrip.widget.LoadingLayout;
import com.synerel.vstrip.widget.listview.IndexableListView;

import java.io.Serializable;

public class AirportSelectForeignFrag extends BaseFragment implements AbsListView.OnScrollListener {
    private static final String TAG = "AirportSelectForeignFrag";

    private View mRootView;

    private IndexableListView mListView;

    private FrameLayout indicatorGroup;

    /**
     * Index of the group the pinned header currently shows. It stays -1 until onScroll binds one,
     * and while it is -1 onScroll returns before moving the header.
     */
    private int indicatorGroupId = -1;
    /**
     * Height of a group row, measured when a group row sits at the list top. While it is 0,
     * onScroll returns early.
     */
    private int indicatorGroupHeight;

    private AirportSelectAdapterAlpha mAdapter;

    private LoadingLayout loadingLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        LogUtils.d(TAG, "onCreateView");
        mRootView = inflater.inflate(R.layout.airport_select_common_list, container, false);

        loadingLayout = (LoadingLayout)mRootView.findViewById(R.id.loading_layout);

        mListView = (IndexableListView)mRootView.findViewById(R.id.search_ariport_lv);
        mListView.setFadingEdgeLength(0);
        mListView.setFastScrollEnabled(true);
        // Returning true consumes group clicks, so groups can never be collapsed and stay as
        // expandGroup left them.
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;

            }
        });

        indicatorGroup = (FrameLayout)mRootView.findViewById(R.id.topGroup);
        // The header starts hidden. It becomes visible when data arrive in updateData, or when a
        // child row reaches the top in onScroll.
        indicatorGroup.setVisibility(View.GONE);
        // With attach set to true, the group layout becomes child 0 of indicatorGroup. updateData
        // and onScroll fetch it with getChildAt(0) and pass it to getGroupView as the convertView,
        // which rebinds it.
        getActivity().getLayoutInflater().inflate(R.layout.search_airport_group, indicatorGroup, true);
        mListView.setOnScrollListener(this);
        mListView.setIndicatorView(indicatorGroup);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.d(TAG, "onActivityCreated");
        mAdapter = new AirportSelectAdapterAlpha(getActivity());
        mListView.setAdapter(mAdapter);
        // If the cache is still empty this does nothing, and the loading layout stays until the
        // broadcast arrives.
        updateData();
    }

    @Override
    protected void onMessageReceive(String action, int msgCode, String msg, Serializable extra) {
        super.onMessageReceive(action, msgCode, msg, extra);
        // Only this action, the one listed in listReceiveActions, reloads the list.
        if (action.equals("airport_data_loaded")) {
            LogUtils.d(TAG, "receive airport cache loaded broadcast");
            updateData();
        }
    }

    private void updateData() {
        AirportCacheDataHolder data = FlightsInqueryManager.getInstance().getmAirportCacheData();
        // Without foreign data nothing changes, so the loading layout keeps showing.
        if (data != null && data.mForeignData != null) {
            mAdapter.setAirportContentData(data.mForeignData);
            expandGroup();
            mAdapter.notifyDataSetChanged();
            indicatorGroup.setVisibility(View.VISIBLE);
            View topGroup = indicatorGroup.getChildAt(0);
            // Binds the header to group 0 so it shows the first group before any scroll.
            // indicatorGroupId is left unchanged, so the next onScroll that sees a group rebinds
            // the header.
            mAdapter.getGroupView(0, true, topGroup, null);
            loadingLayout.onLoadingFinish();

            final FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof TravelReqCallBack) {
                TravelReqCallBack cb = (TravelReqCallBack)activity;
                cb.callBack(null, true);
            }

        }
    }

    @Override
    public String[] listReceiveActions() {
        return new String[] {
                "airport_data_loaded"
        };
    }

    /**
     * Expands each group the adapter reports; with zero groups it does nothing.
     */
    protected void expandGroup() {
        int gcnt = mAdapter.getGroupCount();
        for (int i = 0; i < gcnt; i++) {
            mListView.expandGroup(i);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ExpandableListView expList = (ExpandableListView)view;
        // Flat position of the row at the very top of the list. It is -1 when no row is there, and
        // then the header is left as it is.
        int position = view.pointToPosition(0, 0);
        if (position == -1) {
            return;
        }

        long pos = expList.getExpandableListPosition(position);
        int childId = ExpandableListView.getPackedPositionChild(pos);
        int groupId = ExpandableListView.getPackedPositionGroup(pos);

        // A child index of -1 means the top row is a group header, so its height becomes the
        // header height. Otherwise the top row is a child and the header is shown.
        if (childId == -1) {
            View groupView = expList.getChildAt(position - expList.getFirstVisiblePosition());
            indicatorGroupHeight = groupView.getHeight();
        } else {
            indicatorGroup.setVisibility(View.VISIBLE);
        }
        if (indicatorGroupHeight == 0)
            return;
        // Rebinds only when the top group changes, so scrolling inside one group does not rebuild
        // the header.
        if (groupId != -1 && groupId != indicatorGroupId) {
            View topGroup = indicatorGroup.getChildAt(0);
            mAdapter.getGroupView(groupId, expList.isGroupExpanded(groupId), topGroup, null);
            indicatorGroupId = groupId;
        }
        if (indicatorGroupId == -1) {
            return;
        }
        // Looks at the row just below the header's bottom edge. If that row belongs to another
        // group, p becomes that row's top and the header is shifted up. For example, with a height
        // of 60 and the next header's top at 45, topMargin becomes -15. If the row is in the same
        // group, p stays 60 and the margin is 0.
        int p = indicatorGroupHeight;
        int groupPos = expList.pointToPosition(0, indicatorGroupHeight);
        // No row at that height, as in a list shorter than one header, so the header is reset to
        // margin 0.
        if (groupPos == -1) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)indicatorGroup.getLayoutParams();
            lp.topMargin = 0;
            indicatorGroup.setLayoutParams(lp);
            return;
        }
        long nextPos = expList.getExpandableListPosition(groupPos);

        if (ExpandableListView.getPackedPositionGroup(nextPos) != indicatorGroupId) {
            p = expList.getChildAt(groupPos - expList.getFirstVisiblePosition()).getTop();
        }

        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)indicatorGroup.getLayoutParams();
        lp.topMargin = -(indicatorGroupHeight - p);
        indicatorGroup.setLayoutParams(lp);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        ;
    }
}
