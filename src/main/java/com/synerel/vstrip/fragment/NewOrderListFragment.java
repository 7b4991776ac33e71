/*
 * Shows the logged-in user's orders as a paged list. A refresh clears the cached orders and
 * requests page 1, while load-more advances the page index and requests the next page through
 * MineOrderManager, which fills mOrderCachebean. The ServerController callbacks then update the
 * loading, empty and footer views and the adapter. Refreshes start when the activity is created,
 * on a "REFRESH_ORDER_LIST" broadcast, or from the adapter's callback. When the user is not logged
 * in, no request is sent and the empty view is shown.
 */
package com.synerel.vstrip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.session.Session;
import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.MainMenuActivity;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.interfaces.DefaultServerInterface;
import com.jalsalia.vswlx.base.model.ServerController;
import com.jalsalia.vswlx.base.model.ServerErrorResult;
import com.jalsalia.vswlx.base.widget.VXListView;
import com.jalsalia.vswlx.view.mine.adapter.NewOrderListAdapter;
import com.jalsalia.vswlx.view.mine.manager.MineOrderManager;
import com.jalsalia.vswlx.view.mine.model.bean.OrderListCachebean;

import java.io.Serializable;

public class NewOrderListFragment extends BaseFragment
		implements View.OnClickListener, ISDKTitleBar, VXListView.IXListViewListener {
	private final String TAG = "NewOrderListFragment";
	private ServerController serverController;
	/**
	 * True from sending a request until its success or failure callback; onLoadMore returns early
	 * while it is set.
	 */
	private boolean isQueryIng;
	/**
	 * One-based number of the last requested page; loadOrderList counts 50 orders per page.
	 */
	private int mCurrentPageIndex = 1;
	private View mRootView;
	private View loadingView;
	private View mEmptyView;
	private Button gotoHome;
	private VXListView mOrderListView;
	private NewOrderListAdapter mOrderAdapter;
	/**
	 * The cache object passed to each request; its orderBean list is read after a successful
	 * response.
	 */
	private OrderListCachebean mOrderCachebean = new OrderListCachebean();

	public static NewOrderListFragment newInstance(Bundle arguments) {
		NewOrderListFragment fragment = new NewOrderListFragment();
		fragment.setArguments(arguments);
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
		// The first load runs here, after onCreateView has built the views that doRefresh touches.
		doRefresh();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.new_orderlist_fragment, container, false);
		initView();
		initUmengPageName("");
		return mRootView;
	}

	@Override
	protected void onMessageReceive(String mssgid, int statusCode, String mssgMap,
			Serializable obj) {
		super.onMessageReceive(mssgid, statusCode, mssgMap, obj);
		if (mssgid.equals("REFRESH_ORDER_LIST")) {
			onRefresh();
		}
	}

	@Override
	public String[] listReceiveActions() {
		return new String[] { "REFRESH_ORDER_LIST" };
	}

	/**
	 * get list data
	 */
	public void requesetOrderList() {
		// Set before sending, so a footer click during the request is ignored.
		isQueryIng = true;
		loadingView.setVisibility(View.VISIBLE);
		MineOrderManager.getInstance().requestOrderList(mCurrentPageIndex, serverController,
				mOrderCachebean);
	}

	/**
	 * init part of views and variables
	 */
	private void initView() {
		loadingView = mRootView.findViewById(R.id.loading_view);
		mOrderListView = (VXListView) mRootView.findViewById(R.id.order_listview);
		mEmptyView = mRootView.findViewById(R.id.orderlist_none_v);
		gotoHome = (Button) mEmptyView.findViewById(R.id.goto_home);
		// Pull-to-refresh is off, so further pages come only through the footer click or
		// onLoadMore.
		mOrderListView.setPullRefreshEnable(false);
		serverController = new ServerController(getActivity());
		serverController.setCallBackInterface(new DefaultServerInterface() {
			@Override
			public void businessSuccess() {
				super.businessSuccess();
				loadingView.setVisibility(View.GONE);
				mOrderListView.stopLoadMore();
				isQueryIng = false;
				// The empty view is shown when the cached list is still empty after the response.
				if (mOrderCachebean != null && mOrderCachebean.orderBean != null
						&& mOrderCachebean.orderBean.size() > 0) {
					loadOrderList();
					mEmptyView.setVisibility(View.GONE);
				} else {
					mEmptyView.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void businessFail(ServerErrorResult errorResult) {
				super.businessFail(errorResult);
				loadingView.setVisibility(View.GONE);
				isQueryIng = false;
				// Steps back the index that doLoadMore advanced, so the next load retries the same
				// page; page 1 is never decremented.
				if (mCurrentPageIndex > 1) {
					mCurrentPageIndex--;
				}
				// When a later page fails, the rows already shown stay on screen; the empty view
				// appears only if nothing was loaded at all.
				if (mOrderCachebean == null || mOrderCachebean.orderBean == null
						|| mOrderCachebean.orderBean.size() == 0) {
					mEmptyView.setVisibility(View.VISIBLE);
				}
			}
		});
		mOrderAdapter = new NewOrderListAdapter(getActivity());
		setListener();
		mOrderListView.setXListViewListener(this);
		mOrderListView.setAdapter(mOrderAdapter);
		mOrderListView.setFooterHintText("");
		mOrderListView.setNoScroll(true);
		mOrderAdapter.setListview(mOrderListView);
		// Footer clicks go through onLoadMore, so the isQueryIng guard applies to them.
		mOrderListView.getmFooterView().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onLoadMore();
			}
		});

		gotoHome.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				FragmentActivity activity = getActivity();
				if (activity instanceof MainMenuActivity) {
					Intent intent = new Intent(activity, MainMenuActivity.class);
					// Reopens MainMenuActivity with tab 1 selected; nothing happens if the host is
					// a different activity.
					intent.putExtra("main_page_tab_select", 1);
					activity.startActivity(intent);
				}
			}
		});
	}

	/**
	 * 加载历史订单
	 */
	private void loadOrderList() {
		if (mOrderCachebean.orderBean != null && mOrderCachebean.orderBean.size() > 0) {
			int num = mOrderCachebean.orderBean.size();
			// A shortfall below 50 orders per page means the last page was reached. Example: page
			// 3 with 120 orders gives 150 - 120 = 30, so load-more turns off. A shortfall of
			// exactly 50 (page 3 with 100 orders, an empty last page) moves the index back to 2.
			// With 150 orders the shortfall is 0, so loading stays on.
			if (mCurrentPageIndex * 50 - num > 0) {
				if (mCurrentPageIndex * 50 - num == 50) {
					mCurrentPageIndex--;
				}
				mOrderListView.setPullLoadEnable(false);
			} else {
				mOrderListView.setPullLoadEnable(true);
				mOrderListView.setFooterHintText("点击加载更多");
			}

			// The footer stays visible whether or not it offers more orders.
			mOrderListView.getmFooterView().setVisibility(View.VISIBLE);
			mOrderAdapter.setListData(mOrderCachebean.orderBean);
		}
	}

	/**
	 * listen
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.titlebar_left_tv) {
			close();
		}
	}

	private void close() {
		if (getActivity() != null)

		{
			getActivity().finish();
		}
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
		// Reloads only when neither the empty view nor any rows are on screen.
		if (mEmptyView.getVisibility() != View.VISIBLE && mOrderAdapter.getCount() <= 0) {
			loadingView.setVisibility(View.VISIBLE);
			doRefresh();
		}
	}

	public void onRefresh() {
		doRefresh();
	}

	public void doRefresh() {
		// Clearing first keeps orders from an earlier load out of the new page 1 result.
		mOrderCachebean.orderBean.clear();
		mCurrentPageIndex = 1;
		/*
		 * 获取订单列表
		 */
		if (Session.isLogin()) {
			mEmptyView.setVisibility(View.GONE);
			requesetOrderList();
		} else {
			mEmptyView.setVisibility(View.VISIBLE);
			// Pushing the cleared list removes rows left over from a previous session.
			mOrderAdapter.setListData(mOrderCachebean.orderBean);
			mOrderListView.getmFooterView().setVisibility(View.GONE);
		}
	}

	public void onLoadMore() {
		if (isQueryIng) {
			return;
		}
		doLoadMore();
	}

	public void doLoadMore() {
		// The index advances before the request is sent; businessFail steps it back if the request
		// fails.
		mCurrentPageIndex++;
		requesetOrderList();
	}

	void setListener() {
		if (mOrderAdapter != null) {
			mOrderAdapter
					.setCallBack(new com.jalsalia.vswlx.view.mine.adapter.NewOrderListAdapter.CallBackListListener() {
						@Override
						public void callBack() {
							onRefresh();
						}
					});
		}
	}
}
