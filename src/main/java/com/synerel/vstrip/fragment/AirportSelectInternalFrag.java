/*
 * Shows the internal part of the cached airport data in an indexed expandable list, with a group
 * header pinned over the list top. onActivityCreated attaches the adapter and calls updateData. If
 * the cache is not filled yet, the "airport_data_loaded" message triggers updateData again later.
 * updateData expands all groups, binds the header to group 0, ends the loading state and calls
 * back a TravelReqCallBack host. During scrolling, onScroll keeps indicatorGroupId and
 * indicatorGroupHeight up to date so the header follows the top group and is pushed up by the next
 * one.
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

public class AirportSelectInternalFrag extends BaseFragment implements AbsListView.OnScrollListener {
    private static final String TAG = "AirportSelectInternalFrag";

    private View mRootView;

    private IndexableListView mListView;

    private FrameLayout indicatorGroup;

    /**
     * Group shown in the pinned header. It is -1 until onScroll first binds one, and onScroll does
     * not move the header while it is -1.
     */
    private int indicatorGroupId = -1;
    /**
     * Measured height of a group row. A value of 0 means none has been seen at the top yet, and
     * onScroll stops early.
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
        // Consuming every group click keeps all groups expanded, as expandGroup set them.
        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;

            }
        });

        indicatorGroup = (FrameLayout)mRootView.findViewById(R.id.topGroup);
        // Hidden until updateData has data, or until onScroll finds a child row at the top.
        indicatorGroup.setVisibility(View.GONE);
        // Attaching the group layout makes it child 0 of indicatorGroup. It is later rebound by
        // passing getChildAt(0) to the adapter's getGroupView as the convertView.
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
        // Fills the list right away when the cache is ready. Otherwise the loading layout waits
        // for the broadcast.
        updateData();
    }

    @Override
    protected void onMessageReceive(String action, int msgCode, String msg, Serializable extra) {
        super.onMessageReceive(action, msgCode, msg, extra);
        if (action.equals("airport_data_loaded")) {
            LogUtils.d(TAG, "receive airport cache loaded broadcast");
            updateData();
        }
    }

    private void updateData() {
        AirportCacheDataHolder data = FlightsInqueryManager.getInstance().getmAirportCacheData();
        // With no internal data the method returns without touching the views.
        if (data != null && data.mInternalData != null) {
            mAdapter.setAirportContentData(data.mInternalData);
            expandGroup();
            mAdapter.notifyDataSetChanged();
            indicatorGroup.setVisibility(View.VISIBLE);
            View topGroup = indicatorGroup.getChildAt(0);
            // Shows group 0 in the header before any scroll. indicatorGroupId stays as it was, so
            // onScroll rebinds the header when it sees a group.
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
     * Expands every group the adapter reports, in order; with no groups the loop does not run.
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
        // pointToPosition(0, 0) gives the flat position of the top row, or -1 when no row is
        // there, in which case nothing is updated.
        int position = view.pointToPosition(0, 0);
        if (position == -1) {
            return;
        }

        long pos = expList.getExpandableListPosition(position);
        int childId = ExpandableListView.getPackedPositionChild(pos);
        int groupId = ExpandableListView.getPackedPositionGroup(pos);

        // A child index of -1 means a group row is at the top, and its height is recorded. A child
        // row at the top makes the header visible instead.
        if (childId == -1) {
            View groupView = expList.getChildAt(position - expList.getFirstVisiblePosition());
            indicatorGroupHeight = groupView.getHeight();
        } else {
            indicatorGroup.setVisibility(View.VISIBLE);
        }
        if (indicatorGroupHeight == 0)
            return;
        // The header is rebound only when the top group differs from the one already shown.
        if (groupId != -1 && groupId != indicatorGroupId) {
            View topGroup = indicatorGroup.getChildAt(0);
            mAdapter.getGroupView(groupId, expList.isGroupExpanded(groupId), topGroup, null);
            indicatorGroupId = groupId;
        }
        if (indicatorGroupId == -1) {
            return;
        }
        // Takes the row at y = header height, just under the header. If it starts a different
        // group, the header's topMargin becomes -(height - top of that row). For example, with a
        // height of 60 and a row top of 20, the margin is -40. Within the same group the margin is
        // 0.
        int p = indicatorGroupHeight;
        int groupPos = expList.pointToPosition(0, indicatorGroupHeight);
        // No row lies under the header's bottom edge, so the margin is reset to 0 and the header
        // sits at the top.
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
