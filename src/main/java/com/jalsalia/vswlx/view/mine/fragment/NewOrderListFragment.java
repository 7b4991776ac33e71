/*
 * Shows the signed-in user's orders in a list that loads 50 per page. Each request goes through
 * MineOrderManager with the shared ServerController and the mOrderCachebean holder. The
 * controller's callbacks then read orderBean from that holder, show it through the adapter or
 * reveal the empty view, and clear the in-flight flag. doRefresh restarts from page 1, the footer
 * click and load-more events step the page forward, and a failed request steps it back.
 * loadOrderList compares the cached list's size with the page number times 50 to decide whether
 * another page may exist.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.session.Session;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.interfaces.DefaultServerInterface;
import com.jalsalia.vswlx.base.model.ServerController;
import com.jalsalia.vswlx.base.model.ServerErrorResult;
import com.jalsalia.vswlx.base.widget.VXListView;
import com.jalsalia.vswlx.view.mine.adapter.NewOrderListAdapter;
import com.jalsalia.vswlx.view.mine.manager.MineOrderManager;
import com.jalsalia.vswlx.view.mine.model.bean.OrderListCachebean;

import java.io.Serializable;

public class NewOrderListFragment extends BaseFragment implements View.OnClickListener,
		ISDKTitleBar, VXListView.IXListViewListener {
	private final String TAG = "NewOrderListFragment";

	private View mRootView;

	/**
	 * True from the moment a request is sent until either callback runs; onLoadMore drops calls
	 * while it is set, so only one page request is in flight at a time.
	 */
	private boolean isQueryIng;
	/**
	 * One-based page number sent with each request; it is raised before a load-more request and
	 * lowered again on failure or when the requested page came back empty.
	 */
	private int mCurrentPageIndex = 1;
	private VXListView mOrderListView;
	private View mEmptyView;
	private NewOrderListAdapter mOrderAdapter;
	private ServerController serverController;

	/**
	 * Passed to MineOrderManager with every request and read by the callbacks afterwards;
	 * doRefresh calls clear on its orderBean, so that list must already exist.
	 */
	private OrderListCachebean mOrderCachebean = new OrderListCachebean();

	public static NewOrderListFragment newInstance(Bundle bundle) {
		NewOrderListFragment fragment = new NewOrderListFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	public String getTAG() {
		return TAG;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs after onCreateView, so initView has already created the views and
		// serverController that doRefresh uses.
		doRefresh();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.new_orderlist_fragment, container, false);
		initView();
		return mRootView;
	}

	@Override
	protected void onMessageReceive(String what, int resultCode, String data,
			Serializable extra) {
		super.onMessageReceive(what, resultCode, data, extra);
		if (what.equals("REFRESH_ORDER_LIST"))
			onRefresh();
	}

	@Override
	public String[] listReceiveActions() {
		return new String[] { "REFRESH_ORDER_LIST" };
	}

	/**
	 * isQueryIng is cleared in businessSuccess and businessFail.
	 */
	public void requesetOrderList() {
		isQueryIng = true;
		MineOrderManager.getInstance().requestOrderList(mCurrentPageIndex, this.serverController
				, mOrderCachebean);
	}

	/**
	 * 初始化控件配置
	 */
	private void initView() {
		mOrderListView = (VXListView) mRootView.findViewById(R.id.order_listview);
		mEmptyView = mRootView.findViewById(R.id.orderlist_none_v);
		mOrderListView.setPullRefreshEnable(false);
		serverController = new ServerController(getActivity());
		serverController.setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessSuccess() {
				super.businessSuccess();
				mOrderListView.stopLoadMore();
				isQueryIng = false;
				if (mOrderCachebean != null && mOrderCachebean.orderBean != null
						&& mOrderCachebean.orderBean.size() > 0) {
					loadOrderList();
					mEmptyView.setVisibility(View.GONE);
				} else {
					mEmptyView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void businessFail(ServerErrorResult data) {
				super.businessFail(data);
				mOrderListView.stopLoadMore();
				isQueryIng = false;
				// Stepping back lets the next load-more ask for the same page again; page 1 is
				// never lowered.
				if (mCurrentPageIndex > 1)
					mCurrentPageIndex--;
			}
		});
		mOrderAdapter = new NewOrderListAdapter(getActivity());
		setListener();
		mOrderListView.setXListViewListener(this);
		mOrderListView.setAdapter(mOrderAdapter);
		mOrderListView.setFooterHintText("");
		mOrderListView.setNoScroll(true);
		mOrderAdapter.setListview(mOrderListView);
		// The footer acts as a load-more button and is still subject to the isQueryIng guard in
		// onLoadMore.
		mOrderListView.getmFooterView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				NBSEventTrace.onClickEvent(view);
				onLoadMore();
			}
		});
	}

	/**
	 * 加载订单列表数据
	 */
	private void loadOrderList() {
		if (mOrderCachebean.orderBean != null
				&& mOrderCachebean.orderBean.size() > 0) {
			int allCount = mOrderCachebean.orderBean.size();
			int currentCount = mCurrentPageIndex * 50;
			// Example with 50 per page: page 3 with 120 orders gives 150 - 120 = 30, so this was
			// the last page and loading more is turned off. Page 3 with 100 orders gives 50,
			// meaning page 3 returned nothing, so the index drops back to 2 and a later load-more
			// asks for page 3 again. Page 2 with 100 orders gives 0, so more may follow.
			if (currentCount - allCount > 0) {
				if ((mCurrentPageIndex * 50) - allCount == 50)
					mCurrentPageIndex = mCurrentPageIndex - 1;
				mOrderListView.setPullLoadEnable(false);
			} else {
				mOrderListView.setPullLoadEnable(true);
				mOrderListView.setFooterHintText("点击加载更多");
			}
			mOrderListView.getmFooterView().setVisibility(View.VISIBLE);
			mOrderAdapter.setListData(mOrderCachebean.orderBean);
		}
	}

	/**
	 * 点击事件
	 *
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		int id = v.getId();
		if (id == R.id.titlebar_left_tv) {
			close();
		}
	}

	private void close() {
		if (getActivity() != null)
			getActivity().finish();
	}

	@Override
	public void onLeftClicked() {
		close();
	}

	@Override
	public void onRightClicked() {

	}

	@Override
	public void onTitleClicked() {

	}

	public void clickRefresh() {
		// Reloads only when the list is empty and the empty view is hidden, so no result has been
		// shown yet.
		if (mEmptyView.getVisibility() != View.VISIBLE && mOrderAdapter.getCount() <= 0) {
			doRefresh();
		}
	}

	@Override
	public void onRefresh() {

	}

	public void doRefresh() {
		// Clearing the held list and resetting to page 1 discards rows from earlier pages before
		// the new request is sent.
		mOrderCachebean.orderBean.clear();
		mCurrentPageIndex = 1;
		if (Session.isLogin()) {
			requesetOrderList();
			mEmptyView.setVisibility(View.GONE);
		} else {
			mEmptyView.setVisibility(View.VISIBLE);
			// When logged out, the adapter gets the cleared list so stale orders disappear, and
			// the footer is hidden because there is nothing to load.
			mOrderAdapter.setListData(mOrderCachebean.orderBean);
			mOrderListView.getmFooterView().setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoadMore() {
		if (isQueryIng) {
			return;
		}
		doLoadMore();
	}

	public void doLoadMore() {
		// The page is raised before sending, and businessFail lowers it again if the request
		// fails.
		mCurrentPageIndex++;
		requesetOrderList();
	}

	void setListener() {
		if (mOrderAdapter != null) {
			mOrderAdapter.setCallBack(new NewOrderListAdapter.CallBackListListener() {
				@Override
				public void callBack() {
					onRefresh();
				}
			});
		}
	}
}
