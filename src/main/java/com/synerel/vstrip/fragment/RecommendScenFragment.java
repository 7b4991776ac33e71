/*
 * Shows the recommended-destination list as one page of the destination pager. The RecommendScen
 * singleton owns loading: this fragment only triggers init, pull-down refresh and pull-up more. It
 * redraws when any of its three broadcast actions arrives. It also records a page-enter statistic
 * and switches the analytics page name according to its own visibility and its parent's.
 */
package com.synerel.vstrip.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.vstrip.R;
import com.synerel.vstrip.adapter.RecmdScenAdapter;
import com.synerel.vstrip.base.BaseFragment;
import com.synerel.vstrip.logic.RecommendScen;
import com.synerel.vstrip.widget.EmptyErrorView;
import com.synerel.vstrip.widget.dialog.SimpleProgressDialog;
import com.synerel.vstrip.widget.listview.XListView;

import java.io.Serializable;

/**
 * Description: recommend scen fragment
 */
public class RecommendScenFragment extends BaseFragment implements XListView.IXListViewListener, View.OnClickListener {

	private RecmdScenAdapter mAdapter;

	private View mRootView;

	private XListView mListView;

	private EmptyErrorView failView;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.layout_fragment_recmd, container, false);
		mListView = (XListView) mRootView.findViewById(R.id.mListview);
		failView = (EmptyErrorView) mRootView.findViewById(R.id.load_fail_view);
		failView.setOnClickListener(this);
		mListView.setXListViewListener(this);
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(false);
		// Image loading continues during normal scrolling and pauses only during flings.
		mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
		bbPage();
		initUmengPageName(R.string.recommend_scen_list);
		isViewPager = true;
		return mRootView;
	}

	private void bbPage() {
		// The statistics page name is the configured prefix plus "destination_choiceness".
		CpPage.enter(new CpPage(CpConfig.page_prefix + "destination_choiceness"));
	}

	@Override
	public void onResume() {
		// Runs before super.onResume, and only while the parent is showing, a flag
		// NewDestScenFragment sets through setIsParentShowing.
		if (isParentShowing) {
			initUmengPageName(R.string.recommend_scen_list);
		}
		super.onResume();
		if (isShowing) {
			// The page-enter record is skipped whenever CpFrontBack.num equals 1.
			if (CpFrontBack.num != 1) {
				bbPage();
			}
		}
	}

	@Override
	public void onPause() {
		// The page name is cleared before super.onPause, but only when the parent is not showing.
		if (!isParentShowing) {
			initUmengPageName("");
		}
		super.onPause();
	}
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			bbPage();
		}

	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mAdapter = new RecmdScenAdapter(getActivity());
		mListView.setAdapter(mAdapter);
		// The dialog stays up until the first broadcast reaches updateUi, which dismisses it.
		SimpleProgressDialog.show(getActivity());
		RecommendScen.getInstance().init();
	}

	@Override
	public void onRefresh() {
		RecommendScen.getInstance().pullDownFresh();
	}

	@Override
	public void onLoadMore() {
		RecommendScen.getInstance().pullUpMore();
	}

	public void updateUi() {
		SimpleProgressDialog.dismiss();
		mListView.stopRefresh();
		mListView.stopLoadMore();
		// Load-more is enabled only while RecommendScen reports more pages.
		if (RecommendScen.getInstance().hasMore()) {
			mListView.setPullLoadEnable(true);
		} else {
			mListView.setPullLoadEnable(false);
		}
		mAdapter.updateData();
		// An empty adapter after the update swaps the list for the fail view, whose click retries
		// the load.
		if (mAdapter.getCount() < 1) {
			mListView.setVisibility(View.GONE);
			failView.setVisibility(View.VISIBLE);
		} else {
			mListView.setVisibility(View.VISIBLE);
			failView.setVisibility(View.GONE);
		}
	}

	@Override
	public String[] listReceiveActions() {
		return new String[]{"recmd_scen_list", "recmd_banner_list", "recmd_scen_cache_load"};
	}

	@Override
	protected void onMessageReceive(String receiveAction, int receiveCode, String msg, Serializable obj) {
		super.onMessageReceive(receiveAction, receiveCode, msg, obj);
		// Every listed action leads to the same full redraw; the action and payload are not
		// inspected.
		updateUi();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.load_fail_view:
				onRefresh();
				// The dialog is shown again for the retry, and updateUi dismisses it.
				SimpleProgressDialog.show(getActivity());
				break;
		}
	}
}
