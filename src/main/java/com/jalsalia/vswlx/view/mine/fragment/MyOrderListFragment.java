/*
 * Shows a paged list of orders, 50 per page, under a title bar whose left button closes the host
 * activity. initView builds the views and a ServerController whose callback handles every
 * response. requesetOrderList sends the current page index and the shared OrderListCachebean to
 * MineOrderManager, and the success callback reads the bean's orderBean list back into the
 * adapter. Pull-to-refresh, the adapter's callback and a REFRESH_ORDER_LIST message all go through
 * onRefresh, which clears the list and restarts at page 1, while load more moves to the next page.
 * isQueryIng stops refresh and load more from starting while a request is still out.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.interfaces.DefaultServerInterface;
import com.jalsalia.vswlx.base.model.ServerController;
import com.jalsalia.vswlx.base.model.ServerErrorResult;
import com.jalsalia.vswlx.base.widget.LoadingLayout;
import com.jalsalia.vswlx.base.widget.VXListView;
import com.jalsalia.vswlx.view.mine.adapter.OrderListAdapter;
import com.jalsalia.vswlx.view.mine.manager.MineOrderManager;
import com.jalsalia.vswlx.view.mine.model.bean.OrderListCachebean;

import java.io.Serializable;

public class MyOrderListFragment extends BaseFragment implements View.OnClickListener,
									ISDKTitleBar, VXListView.IXListViewListener{
	private final String TAG = "MyOrderListFragment";
	private View mRootView;
	private ServerController serverController;
	SDKTitleBar mTitleBar;
	VXListView mOrderListView;
	LoadingLayout mLoadingLayout;
	View mEmptyView;
	private OrderListAdapter mOrderAdapter;
	/**
	 * One-based page number sent with each request. Load more raises it, a failed request or an
	 * extra page with no new orders lowers it again, and refresh resets it to 1.
	 */
	private int mCurrentPageIndex = 1;
	/**
	 * The same bean instance goes to the manager on every request, and the callbacks read
	 * orderBean from it, so it must stay non-null for onRefresh and loadOrderList.
	 */
	private OrderListCachebean mOrderCachebean = new OrderListCachebean();
	/**
	 * Set when a request starts and cleared in businessSuccess or businessFail. onRefresh does nothing while it is
	 * true.
	 */
	private boolean isQueryIng ;
	
	public static MyOrderListFragment newInstance(Bundle args){
		MyOrderListFragment fragment = new MyOrderListFragment();
		fragment.setArguments(args);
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
		// onCreateView has already run initView by this point, so the loading layout and
		// controller exist before the first request is sent.
		mLoadingLayout.showProcess();
		requesetOrderList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.my_orderlist_fragment, container, false);
		initView();
		return mRootView;
	}
	@Override
	protected void onMessageReceive(String action, int code, String message, Serializable data) {
		super.onMessageReceive(action, code, message, data);
		// Only the action listed in listReceiveActions is handled, and it is treated exactly like
		// a pull-to-refresh.
		if(action.equals("REFRESH_ORDER_LIST")){
			onRefresh();
		}
	}

	@Override
	public String[] listReceiveActions() {
		return new String[]{"REFRESH_ORDER_LIST"};
	}
	 
	/**
	 * 获取订单列表
	 */
	public void requesetOrderList(){
		isQueryIng = true;
		// The answer arrives through the DefaultServerInterface set in initView, which clears
		// isQueryIng.
		MineOrderManager.getInstance().requestOrderList(mCurrentPageIndex,serverController,mOrderCachebean);
	}
	
	private void initView(){
		mTitleBar = (SDKTitleBar) mRootView.findViewById(R.id.title);
		mOrderListView = (VXListView) mRootView.findViewById(R.id.order_listview);
		mLoadingLayout = (LoadingLayout) mRootView.findViewById(R.id.loading_layout);
		mEmptyView = mRootView.findViewById(R.id.orderlist_none_v);
		mTitleBar.setTitle(getString(R.string.order_list_title));
		mTitleBar.setSDKTitlebarListener(MyOrderListFragment.this);
		
		serverController = new ServerController(getActivity());
		serverController.setCallBackInterface( new DefaultServerInterface() {
			
			// A non-empty list fills the adapter and shows the loading layout that holds the list.
			// An empty or missing list shows the empty view instead.
			public void businessSuccess() {
				super.businessSuccess();
				mLoadingLayout.removeProcess();
				mOrderListView.stopLoadMore();
				isQueryIng = false;
				if(mOrderCachebean != null && mOrderCachebean.orderBean != null
						&& mOrderCachebean.orderBean.size() >0 ){
					loadOrderList();
					mEmptyView.setVisibility(View.GONE);
					mLoadingLayout.setVisibility(View.VISIBLE);
				}else{
					mEmptyView.setVisibility(View.VISIBLE);
					mLoadingLayout.setVisibility(View.GONE);
				}
			}
			
			public void businessFail(
					ServerErrorResult data) {
				super.businessFail(data);
				mLoadingLayout.onLoadFail(0, "获取数据失败");
				mOrderListView.stopLoadMore();
				isQueryIng = false;
				// Undo the page increment from onLoadMore so the next load more asks for the same
				// page again. Page 1 is never lowered.
				if(mCurrentPageIndex >1){
					mCurrentPageIndex -- ;
				}
			}
			
		});
		
		mOrderAdapter = new OrderListAdapter(getActivity());
		setListener(); 
		mLoadingLayout.setRefreshClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mLoadingLayout.showProcess();
				requesetOrderList();
			}
		});
		mOrderListView.setXListViewListener(this);
		mOrderListView.setAdapter(mOrderAdapter);
		mOrderListView.setFooterHintText("");
	}
	
	/**
	 * Decides whether more pages can exist by comparing the list size with page*50. For example,
	 * page 2 with 80 orders gives 100-80=20 > 0, so load more is turned off. Page 1 with 50 orders
	 * gives 0, so load more stays on.
	 */
	private void loadOrderList() { //加载订单
		if(mOrderCachebean.orderBean != null && mOrderCachebean.orderBean.size() >0){
			int allCount = mOrderCachebean.orderBean.size();
			int currentCount = mCurrentPageIndex * 50;
			if(currentCount - allCount > 0){
				// The gap is exactly 50 only when the last page added nothing, for example page 2
				// with 50 orders. The index then drops back to 1 so a later load more asks for
				// page 2 again.
				if( mCurrentPageIndex * 50 - allCount == 50){
					mCurrentPageIndex--;
				}
				mOrderListView.setPullLoadEnable(false);
			}else{
				mOrderListView.setPullLoadEnable(true);
				mOrderListView.setFooterHintText("上拉显示更多");
			}
			mOrderAdapter.setListData(mOrderCachebean.orderBean);
			
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.titlebar_left_tv){
			close();
		}
	}
	
	private void close(){
		if(getActivity() != null){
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

	@Override
	public void onRefresh() { 
		if(!isQueryIng){
			// Clears before the request so the new first page does not mix with the pages already
			// shown.
			mOrderCachebean.orderBean.clear();//刷新从头开始
			mCurrentPageIndex = 1;
			requesetOrderList();
		}
	}

	@Override
	public void onLoadMore() {
		if (isQueryIng) {
			return;
		}
		// Advances only when no request is pending, so a failed request can step back by exactly
		// one.
		mCurrentPageIndex ++;
		requesetOrderList();
	}
	
	/**
	 * Must run after mOrderAdapter is created, as initView does. The adapter's callback reloads
	 * the list from page 1.
	 */
	void setListener(){ 
		if(mOrderAdapter != null){
			mOrderAdapter.setCallBack(new OrderListAdapter.CallBackListListener() {
				
				@Override
				public void callBack() {
					onRefresh();
				}
			});
		}
		
	}
}
