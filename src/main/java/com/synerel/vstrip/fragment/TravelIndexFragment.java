/*
 * Shows the travel index list backed by the TravelIndexScen singleton. List gestures and activity
 * creation ask the singleton to load, and any of three broadcasts redraws the adapter from
 * getNewTravelTypeList. It also drives CustomImageLoader's pause flag from fling state and
 * lifecycle, and closes that loader's cache on destroy. Pull-up loading is switched off in this
 * code and never turned back on.
 */
package com.synerel.vstrip.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.vstrip.R;
import com.synerel.vstrip.adapter.NewDiscoverScenAdapter;
import com.synerel.vstrip.base.BaseFragment;
import com.synerel.vstrip.logic.TravelIndexScen;
import com.synerel.vstrip.utils.Image.CustomImageLoader;
import com.synerel.vstrip.widget.EmptyErrorView;
import com.synerel.vstrip.widget.dialog.SimpleProgressDialog;
import com.synerel.vstrip.widget.listview.XListView;

import java.io.Serializable;

/**
 * 旅游指数
 */
public class TravelIndexFragment extends BaseFragment implements XListView.IXListViewListener,View.OnClickListener {

	private NewDiscoverScenAdapter newMAdapter;
	private View mRootView;
	private XListView mListView;
	/**
	 * Singleton image loader; work is paused during flings, on pause and on destroy, and resumed
	 * otherwise.
	 */
	private CustomImageLoader customImageLoader = CustomImageLoader.getInstance();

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
		// The wrapper pauses the universal image loader only during flings and passes scroll
		// states to the inner listener. The inner listener copies the same fling-or-not state onto
		// customImageLoader, so both loaders stop and resume together.
		mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, new AbsListView.OnScrollListener() {
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					customImageLoader.setPauseWork(true);

				} else {
					customImageLoader.setPauseWork(false);
				}
			}

			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		}));
		// Set here so onResume's isShowing check passes from the first resume.
		isShowing = true;
		bbPage();
		initUmengPageName(R.string.home_travel_index);
		return mRootView;
	}

	private void bbPage() {
		// The statistics page name is the configured prefix plus "recommend".
		CpPage.enter(new CpPage(CpConfig.page_prefix + "recommend"));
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
		newMAdapter = new NewDiscoverScenAdapter(getActivity());
		mListView.setAdapter(newMAdapter);
		SimpleProgressDialog.show(getActivity());
		TravelIndexScen.getInstance().init();
	}

	@Override
	public void onRefresh() {
		TravelIndexScen.getInstance().pullDownFresh();
	}

	@Override
	public void onLoadMore() {
		TravelIndexScen.getInstance().pullUpMore();
	}

	public void updateUi() {
		SimpleProgressDialog.dismiss();
		mListView.stopRefresh();
		mListView.stopLoadMore();
		// Each redraw hands the adapter the singleton's current list.
		newMAdapter.updateData(TravelIndexScen.getInstance().getNewTravelTypeList());
		if (newMAdapter.getCount() < 1) {
			mListView.setVisibility(View.GONE);
			failView.setVisibility(View.VISIBLE);
		} else {
			mListView.setVisibility(View.VISIBLE);
			failView.setVisibility(View.GONE);
		}
	}

	@Override
	public String[] listReceiveActions() {
		return new String[]{"discover_scen_travelindex_data", "discover_scen_banner_list", "discover_scen_cache_load"};
	}

	@Override
	protected void onMessageReceive(String receiveAction, int receiveCode, String msg, Serializable obj) {
		super.onMessageReceive(receiveAction, receiveCode, msg, obj);
		updateUi();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Undoes the pause set in onPause, so images load again once the fragment is visible.
		customImageLoader.setPauseWork(false);
		if (isShowing) {
			if (CpFrontBack.num != 1) {
				bbPage();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		customImageLoader.setPauseWork(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Work is paused before the loader's cache is closed.
		customImageLoader.setPauseWork(true);
		customImageLoader.closeCache();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.load_fail_view:
				// Retries from the fail view and shows the dialog until updateUi dismisses it.
				onRefresh();
				SimpleProgressDialog.show(getActivity());
				break;
		}
	}
}
