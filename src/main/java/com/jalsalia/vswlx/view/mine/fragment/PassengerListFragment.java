/*
 * Lists the stored passengers page by page, 30 per page, with buttons to add one, go back, and, in
 * selection mode, confirm. The arguments give pageFlag, where 1 shows the confirm button, and an
 * optional SelectParamBean that holds the required passenger count. requesetPassengerList asks
 * PassengerManager for the current page through a ServerController. Both callbacks then read the
 * results from the PassengerCachebean singleton through getPassengerList and toggle the list, the
 * empty view and the add button. A request is sent on every onResume, so the list reloads when the
 * user comes back from the add screen.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.ToastUtils;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.interfaces.DefaultServerInterface;
import com.jalsalia.vswlx.base.manager.ActivityExchangeController;
import com.jalsalia.vswlx.base.model.ServerController;
import com.jalsalia.vswlx.base.model.ServerErrorResult;
import com.jalsalia.vswlx.base.widget.LoadingLayout;
import com.jalsalia.vswlx.base.widget.VXListView;
import com.jalsalia.vswlx.view.mine.activity.ModifyPassengerActivity;
import com.jalsalia.vswlx.view.mine.adapter.PassengerInforAdapter;
import com.jalsalia.vswlx.view.mine.manager.PassengerManager;
import com.jalsalia.vswlx.view.mine.model.bean.PassengerCachebean;
import com.jalsalia.vswlx.view.mine.model.bean.SelectCacheBean;
import com.jalsalia.vswlx.view.mine.model.bean.SelectParamBean;
import com.jalsalia.vswlx.view.mine.model.entity.TravellerModel;
import com.jalsalia.vswlx.view.mine.model.entity.TravellerPager;

import java.io.Serializable;
import java.util.ArrayList;

public class PassengerListFragment extends BaseFragment implements VXListView.IXListViewListener ,View.OnClickListener {

	/**
	 * Read from the arguments: 0 hides the confirm button, 1 shows it, and any other value leaves
	 * the layout's default.
	 */
	private int pageFlag = -1;
	private View mRootView;
	private ArrayList<TravellerModel> passengerList = new ArrayList<TravellerModel>();
	VXListView mPassagerListView;
	LoadingLayout mLoadingLayout;
	View mEmptyView;
	PassengerInforAdapter mPassengerListAdapter;
	ServerController serverController;
	ImageView leftBack;
	Button emptyAddPassBtn;
	TextView mConfirmBtn;
	Button addPassBtn;
	public static final String KEY_TRAVEL_ORDERINFO = "KEY_TRAVEL_ORDERINFO";
	/**
	 * One-based page number. Refresh resets it to 1, load more raises it, and a failed request
	 * lowers it, but never below 1.
	 */
	private int mCurrentPageIndex = 1;
	private boolean isQueryIng;
	private SelectParamBean selParam;
	
	/**
	 * Load more stays on only when the cached list is strictly longer than page*30. For example,
	 * 35 entries on page 1 enable it, while exactly 30 entries on page 1, or 45 entries on page 2,
	 * disable it.
	 */
	void loadPassengerData() {
		if(getPassengerList() !=null && getPassengerList().size() >0){
			int allCount = getPassengerList().size();
			int currentCount = mCurrentPageIndex * 30;
			if(allCount > currentCount){
				mPassagerListView.setPullLoadEnable(true);
				mPassagerListView.setFooterHintText("上拉显示更多");
			}else{
				mPassagerListView.setPullLoadEnable(false);
			}
			mPassengerListAdapter.setDataList(getPassengerList());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		mRootView = inflater.inflate(R.layout.passenger_list_fragment_layout, container,
				false);
		initView();
		return mRootView;
	}
	
	private void initView(){
		mEmptyView = mRootView.findViewById(R.id.address_none_v);
		mPassagerListView = (VXListView) mRootView.findViewById(R.id.passager_infor_list);
		mLoadingLayout  = (LoadingLayout) mRootView.findViewById(R.id.loading_layout);
		leftBack = (ImageView) mRootView.findViewById(R.id.left_back);
		emptyAddPassBtn = (Button) mRootView.findViewById(R.id.add_btn);
		emptyAddPassBtn.setOnClickListener(this);
		mConfirmBtn = (TextView) mRootView.findViewById(R.id.right_sure);
		// getArguments must be non-null here. getInt gives 0 when the type key is missing, which
		// hides the confirm button.
		Bundle bundle = getArguments();
		selParam = (SelectParamBean)bundle.getSerializable(KEY_TRAVEL_ORDERINFO);
		pageFlag = bundle.getInt("PassengerListActivity_type");
		
		if(pageFlag == 0) {
			mConfirmBtn.setVisibility(View.GONE);
		} else if(pageFlag == 1) {
			mConfirmBtn.setVisibility(View.VISIBLE);
		}
		addPassBtn = (Button) mRootView.findViewById(R.id.addpass_btn);
		addPassBtn.setOnClickListener(this);
		mConfirmBtn.setOnClickListener(this);
		leftBack.setOnClickListener(this);
		
		serverController = new ServerController(getActivity());
		serverController.setCallBackInterface(
				new DefaultServerInterface(){
					public void businessSuccess() {
						super.businessSuccess();
						mLoadingLayout.removeProcess();
						mPassagerListView.stopRefresh();
						mPassagerListView.stopLoadMore();
						isQueryIng = false;
						// The list comes from the shared PassengerCachebean, not from the
						// callback, so it reflects whatever the manager stored for this response.
						ArrayList<TravellerModel> relustList = getPassengerList();
						if(relustList != null && relustList.size() >0){
							mLoadingLayout.setVisibility(View.VISIBLE);
							loadPassengerData();
							mEmptyView.setVisibility(View.GONE);
							addPassBtn.setVisibility(View.VISIBLE);
						}else{
							mEmptyView.setVisibility(View.VISIBLE);
							mLoadingLayout.setVisibility(View.GONE);
							addPassBtn.setVisibility(View.GONE);
						}
					}
					public void businessFail(ServerErrorResult data) {
						super.businessFail(data);
						mPassagerListView.stopRefresh();
						mPassagerListView.stopLoadMore();
						isQueryIng = false;
						// Step back from the page that failed so the next load more asks for it
						// again. Whatever the cache still holds stays on screen.
						if(mCurrentPageIndex >1){
							mCurrentPageIndex -- ;
						}
						mLoadingLayout.removeProcess();
						ArrayList<TravellerModel> list = getPassengerList();
						if(list != null && list.size() >0){
							loadPassengerData();
							addPassBtn.setVisibility(View.VISIBLE);
							mEmptyView.setVisibility(View.GONE);
						}else{
							mEmptyView.setVisibility(View.VISIBLE);
							addPassBtn.setVisibility(View.GONE);
						} 
					}
								
		});
		mPassengerListAdapter = new PassengerInforAdapter(getActivity(), pageFlag,  selParam);
		mLoadingLayout.setRefreshClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requesetPassengerList();
			}
		});
		mPassagerListView.setXListViewListener(this);
		mPassagerListView.setAdapter(mPassengerListAdapter);
		mPassagerListView.setFooterHintText("");
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if ( id == R.id.addpass_btn){
		    addNewPassenger();
		}
		else if(id == R.id.right_sure){
			rightSureByTitlBtn();
		}else if(id == R.id.left_back){
			goBack();
		}else if(id == R.id.add_btn){
			addWhenEmpty();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Runs on first show and on every return to this fragment, using the current page index
		// without resetting it.
		requesetPassengerList();
	}
	
	

	@Override
	public void onRefresh() {
		if(!isQueryIng){
			mCurrentPageIndex = 1;//刷新 时候特别注意，page ==1;
			requesetPassengerList();
		}
	}

	@Override
	public void onLoadMore() { 
		mCurrentPageIndex ++;
		requesetPassengerList();
	}
	
	private void requesetPassengerList(){ 
		// Hidden while the request is pending. The callback shows it again only when the list has
		// entries.
		addPassBtn.setVisibility(View.GONE);
		isQueryIng = true;
		PassengerManager.getInstance().getAllPassengerManagers(mCurrentPageIndex,serverController);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	
	@Override
	protected void onMessageReceive(String action, int code, String message, Serializable data) {
		super.onMessageReceive(action, code, message, data);
	}
	
	ArrayList<TravellerModel> getPassengerList() {
		// Returns null when nothing is cached yet. Otherwise it returns the pager's results cast
		// to ArrayList, which callers treat as the full list to display.
		TravellerPager travellerPager = PassengerCachebean.getInstance().passengerList;
		if(travellerPager == null) return null;
		else return (ArrayList)travellerPager.results;
	}

	@Override
	public String[] listReceiveActions() {
		return new String[] { "MINE_GET_PASSENGER_LIST_ACTION" };
	}
	
	private void goBack() {
		if(getActivity() != null) {
			getActivity().finish();		
		}
	}
	
	private void addWhenEmpty() {
		addNewPassenger();
	}
	
	void addNewPassenger(){
		Intent it = new Intent(getActivity(), ModifyPassengerActivity.class);
		// Opens the editor in add mode. The selection parameters are passed on as ROUTETYPE only
		// when this screen received them.
		it.putExtra("ModifyPassengerActivity", ModifyPassengerActivity.PassengerType.add);
		if(selParam !=null){
		    it.putExtra("ROUTETYPE", selParam);
		}
		ActivityExchangeController.goActivity(getActivity(), it);
	}
	
	private void rightSureByTitlBtn() {
		// Confirms only when exactly passCounts passengers are selected. For example, with
		// passCounts 2 and one selected, a toast asks for 2 passengers. On a match, a local
		// SELECT_PASS_ACTION broadcast goes out before the activity finishes.
		if(SelectCacheBean.getInstance().getHaveSelectPassList().size() == selParam.passCounts){
		    Intent it = new Intent("SELECT_PASS_ACTION");
		    LocalBroadcasts.sendLocalBroadcast(it);
	        getActivity().finish();
		}else{
			ToastUtils.showToast("需选择"+selParam.passCounts+"位旅客");
		}
	} 
}
