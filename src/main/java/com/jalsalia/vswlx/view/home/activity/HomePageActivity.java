/*
 * Builds the home screen list from three asynchronous server replies and coordinates them by
 * counting completions. getHomePageData resets state and sends the requests. onMessageReceive
 * takes each reply by action name, increments completedRequestCount and merges that reply's part
 * into mHomePageListData: the top banner goes to index 0, curated and hot products are appended,
 * and hot destinations are spliced in only after all three replies have arrived. createHotDestion
 * then clears the query flags, hands the list to the adapter and shows the error view if only an
 * empty banner remains. It also shows a one-time location prompt, starts location updates when
 * accepted, and lets the back key close an open SearchFragment.
 */
package com.jalsalia.vswlx.view.home.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.database.DataBaseUtil;
import com.jalsalia.vswlx.base.interfaces.ExcuteDialogFragmentCallBack;
import com.jalsalia.vswlx.base.manager.ActivityExchangeController;
import com.jalsalia.vswlx.base.manager.BaiDuLbsService;
import com.jalsalia.vswlx.base.manager.DialogManager;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.base.manager.GloalApplicationInforManager;
import com.jalsalia.vswlx.base.model.LocationCityModel;
import com.jalsalia.vswlx.base.utils.SharePreferencesUtil;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.widget.LoadingLayout;
import com.jalsalia.vswlx.base.widget.VXListView;
import com.jalsalia.vswlx.view.home.adapter.HomePageCloneAdapter;
import com.jalsalia.vswlx.view.home.entity.AdDot;
import com.jalsalia.vswlx.view.home.entity.HotProductListModel;
import com.jalsalia.vswlx.view.home.entity.MulTypeAdapterDataItem;
import com.jalsalia.vswlx.view.home.entity.TopAdvModel;
import com.jalsalia.vswlx.view.home.fragment.SearchFragment;
import com.jalsalia.vswlx.view.home.manager.HomePageManager;
import com.jalsalia.vswlx.view.list.model.Product;
import com.jalsalia.vswlx.view.mine.activity.PersonalCenterActivity;
import com.jalsalia.vswlx.view.mine.controller.VersionManager;

import java.io.Serializable;
import java.util.ArrayList;

public class HomePageActivity extends BaseActivity implements ExcuteDialogFragmentCallBack, View.OnClickListener, VXListView.IXListViewListener {
	ImageView mSearchImg;
	VXListView mListView;
	View leftView;
	TextView mTitleView;
	/**
	 * True from getHomePageData until resetQueryTag; onRefresh sends no new requests while it is
	 * set.
	 */
	private boolean isQueryIng;
	public static final String mLocalNotify = "hide_error_view";
	private HomePageCloneAdapter mHomeCloneadapter;
	private ArrayList<MulTypeAdapterDataItem> mHomePageListData;
	/**
	 * Preferences key for the location prompt: 0 means not yet shown, 1 means shown.
	 */
	private final String NEED_LOCATON = "need_location";
	private ArrayList<HotProductListModel> mHotProductItems = new ArrayList<HotProductListModel>();

	LoadingLayout mLoadingLayout;

	/**
	 * Number of counted replies createHotDestion waits for, one per action in listReceiveActions;
	 * the requestHotDestionPlaceName call is not counted.
	 */
	private int REQUESTCOUNT = 3;
	/**
	 * Set once destinations are spliced in, so another createHotDestion call in the same round
	 * cannot add them twice; cleared by getHomePageData and resetQueryTag.
	 */
	private boolean isAddHotDestion = false;
	/**
	 * Number of curated product rows; destinations are inserted at this value plus one, past the
	 * banner at index 0.
	 */
	private int mFirstHotDesionIndex = 0;

	/**
	 * Each successful reply increments the counter before calling createHotDestion, so whichever
	 * reply arrives last triggers the splice, in any arrival order. Replies whose returnCode is
	 * not 1 are not counted.
	 */
	@Override
	protected void onMessageReceive(String action, int returnCode, String errorCode, Serializable data) {
		super.onMessageReceive(action, returnCode, errorCode, data);
		if ("GET_HOME_PAGE_LIST_ACTION".equals(action)) {
			if (returnCode == 1) {
				settRequestServerCount();
				initDataClone();
				createHotDestion();
				Log.d("hometest", "GET_HOME_PAGE_LIST_ACTION");
			}
		} else if ("GET_HOME_PAGE_AD_ACTION".equals(action)) {
			if (returnCode == 1) {
				settRequestServerCount();
				initTopImageClone();
				createHotDestion();
				Log.d("hometest", "GET_HOME_PAGE_AD_ACTION");
			}
		} else if ("GET_HOME_PAGE_HOTDESTIONAD_ACTION".equals(action)) {
			if (returnCode == 1) {
				settRequestServerCount();
				createHotDestion();
				Log.d("hometest", "GET_HOME_PAGE_HOTDESTIONAD_ACTION");

			}
		}

	}

	@Override
	protected String[] listReceiveActions() {
		// Must list exactly the actions that onMessageReceive handles.
		return new String[] { "GET_HOME_PAGE_LIST_ACTION", "GET_HOME_PAGE_AD_ACTION", "GET_HOME_PAGE_HOTDESTIONAD_ACTION" };
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_layout_activity_layout);
		initView();
		// Retry from the error view shows the loading layout again and restarts the whole load.
		mLoadingLayout.setRefreshClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				addLoadLayout("GET_HOME_PAGE_LIST_ACTION", mLoadingLayout);
				getHomePageData();
			}
		});
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				startDialog();
			}
		});
		VersionManager.getInstance().updateVersion(this, false, false);
		getHomePageData();
		addLoadLayout("GET_HOME_PAGE_LIST_ACTION", mLoadingLayout);

	}

	private void startDialog() {
		// Saving 1 right after the prompt is shown means it appears only once, whichever button is
		// pressed.
		int isFirstInstall = SharePreferencesUtil.getInt(NEED_LOCATON, 0);
		if (isFirstInstall == 0) {
			// 判断是否首次安装
			showExitDialog("\"\u552f\u65c5\u884c\" \u9700\u8981\u5728\u60a8\u4f7f\u7528\u8be5\u5e94\u7528\u7a0b\u5e8f\u65f6\u8bbf\u95ee\u60a8\u7684\u4f4d\u7f6e\n \u82e5\u4e0d\u5141\u8bb8\uff0c\u60a8\u5c06\u65e0\u6cd5\u5728\u552f\u65c5\u884c\u4e2d\u4f7f\u7528\u5b9a\u4f4d\u529f\u80fd", LOCATION_DIALOG, "\u597d", "\u4e0d\u5141\u8bb8");
			SharePreferencesUtil.saveInt(NEED_LOCATON, 1);
		}
	}

	@Override
	public void onRefresh() {
		if (!isQueryIng) {
			getHomePageData();
		}
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * Starts a new round: counters, insertion index and splice flag go back to zero or false, and
	 * both lists are emptied so no rows from the previous round remain.
	 */
	private void getHomePageData() {
		isQueryIng = true;
		completedRequestCount = 0;
		mFirstHotDesionIndex = 0;
		isAddHotDestion = false;
		if (mHomePageListData != null) {
			mHomePageListData.clear();
		} else {
			mHomePageListData = new ArrayList<MulTypeAdapterDataItem>();
		}
		mHotProductItems.clear();
		// The three counted requests; their replies come back as the three actions in
		// listReceiveActions.
		HomePageManager.getInstance().requestAdImageData("GET_HOME_PAGE_AD_ACTION", "176");
		HomePageManager.getInstance().requestHotDestionAdImageData("GET_HOME_PAGE_HOTDESTIONAD_ACTION", "170");
		HomePageManager.getInstance().requestPerfectAndHotData("GET_HOME_PAGE_LIST_ACTION");
		GloalApplicationInforManager.getInstance().requestHotDestionPlaceName();
	}

	private void initView() {
		mListView = (VXListView) findViewById(R.id.list_view);
		mTitleView = (TextView) findViewById(R.id.titleview_text);
		leftView = findViewById(R.id.left_back);
		mSearchImg = (ImageView) findViewById(R.id.titleview_btn_right2);
		mLoadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
		mListView.setHeadViewBackGroundColor(getResources().getColor(R.color.app_bg));
		mListView.setXListViewListener(this);
		mListView.stopRefresh();
		mListView.setFooterViewVisible(View.GONE);
		mListView.setFooterHintText("");
		mListView.setShowTopView(false);
		// Pull refresh stays off until the first round ends; resetQueryTag turns it on.
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		mListView.stopLoadMore();
		leftView.setOnClickListener(this);
		mSearchImg.setOnClickListener(this);

		// Build.VERSION.SDK is a string, so it is parsed; OVER_SCROLL_NEVER exists from API level
		// 9.
		if (Integer.parseInt(Build.VERSION.SDK) >= 9) {
			mListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
		if (mHomeCloneadapter == null) {
			mHomeCloneadapter = new HomePageCloneAdapter(this);
		}
		mListView.setAdapter(mHomeCloneadapter);
	}

	private final static String LOCATION_DIALOG = "LOCATION_DIALOG";
	// 退出弹窗提供
	private final static String EXIT = "EXIT";

	@Override
	public void onRightBtnClick(String tag) {
		// EXIT is compared ignoring case, LOCATION_DIALOG exactly.
		if (tag.equalsIgnoreCase(EXIT)) {
			finish();
		} else if (tag.equals(LOCATION_DIALOG)) {
			// 进行定位处理操作
			BaiDuLbsService.getInstance().stopTravelLoacation();
			// Any running location session is stopped before init, and the callback is attached
			// afterwards.
			BaiDuLbsService.getInstance().init(this);
			BaiDuLbsService.getInstance().setCallBack(locationNotify);
		}

	}

	private BaiDuLbsService.LocationNotify locationNotify = new BaiDuLbsService.LocationNotify() {

		@Override
		public void notify(LocationCityModel cityModel) {
			// Coordinates are saved only when a city was resolved; otherwise the stored values are
			// left unchanged.
			if (cityModel != null && !StringUtil.isEmpty(cityModel.getCity())) {
				SharePreferencesUtil.saveString("latitude_key", cityModel.getLatitude());
				SharePreferencesUtil.saveString("longitude_key", cityModel.getLongitude());
			}

		}

	};

	@Override
	public void onLeftBtnClick(String tag) {
	}

	private void showExitDialog(String messge, String tag, String postiveText, String negativeText) {
		DialogManager.showSimpleExcuteDialog(this, null, messge, tag, postiveText, negativeText);
	}

	/**
	 * Appends curated products, then a hot-products title and paired hot-product rows. The banner
	 * and destinations are added by other replies.
	 */
	void initDataClone() {
		mTitleView.setText(getString(R.string.app_name));
		// 2.完善信息
		// Each perfect product counts toward mFirstHotDesionIndex, which later places the
		// destinations right after them.
		ArrayList<Product> perfectProductList = HomePageManager.getInstance().getmHomeData().perfectProductList;
		// Only the first curated product is flagged with isShowTitle.
		if (perfectProductList != null && perfectProductList.size() > 0) {
			// 为第一个数据添加标题显示
			perfectProductList.get(0).isShowTitle = true;
			for (int i = 0; i < perfectProductList.size(); i++) {
				MulTypeAdapterDataItem mDataItem = new MulTypeAdapterDataItem();
				mDataItem.setData(perfectProductList.get(i));
				mDataItem.setType(HomePageCloneAdapter.JXBK);
				mHomePageListData.add(mDataItem);
				mFirstHotDesionIndex++;
			}
		}

		// 3.热卖商品
		ArrayList<Product> hotProductList = HomePageManager.getInstance().getmHomeData().hotProductList;
		// The title row is added only when at least one hot product exists.
		if (hotProductList != null && hotProductList.size() > 0) {
			// 添加标题
			MulTypeAdapterDataItem mDataItem = new MulTypeAdapterDataItem();
			mDataItem.setData(getString(R.string.rmsp_title));
			mDataItem.setType(HomePageCloneAdapter.RMSPTITLE);
			mHomePageListData.add(mDataItem);
			// 数据封装
			parseHotProductDataClone(hotProductList);
		}
		mHomeCloneadapter.setListData(mHomePageListData);
	}

	synchronized void settRequestServerCount() {
		Log.d("hometest", "settRequestServerCount");
		completedRequestCount++;
	}

	void initTopImageClone() {
		MulTypeAdapterDataItem mAdapterItem = new MulTypeAdapterDataItem();
		TopAdvModel adverModel = new TopAdvModel();
		adverModel.advUrlList.addAll(HomePageManager.getInstance().getAdImageList());
		mAdapterItem.setType(HomePageCloneAdapter.TOPADV);
		mAdapterItem.setData(adverModel);
		// Inserted at index 0 whenever this reply arrives, which shifts every other row down by
		// one; the +1 in createHotDestion depends on this.
		mHomePageListData.add(0, mAdapterItem);
		mHomeCloneadapter.setListData(mHomePageListData);
	}

	private synchronized void createHotDestion() {
		Log.d("hometest", "createHotDestion" + completedRequestCount + "," + isAddHotDestion);
		// Passes only on the third counted reply, and only once per round.
		if (completedRequestCount == REQUESTCOUNT && !isAddHotDestion) {
			ArrayList<AdDot> hotDestionList = HomePageManager.getInstance().getmHomeData().hotDestionList;
			if (hotDestionList != null && hotDestionList.size() > 0) {
				ArrayList<MulTypeAdapterDataItem> mHotData = new ArrayList<MulTypeAdapterDataItem>();
				// 添加标题显示
				hotDestionList.get(0).isShowTitle = true;
				for (int j = 0; j < hotDestionList.size(); j++) {
					MulTypeAdapterDataItem mItem = new MulTypeAdapterDataItem();
					mItem.setData(hotDestionList.get(j));
					mItem.setType(HomePageCloneAdapter.RMMDD);
					mHotData.add(mItem);
				}
				// Example: banner at 0 and three curated rows at 1 to 3 give mFirstHotDesionIndex
				// 3, so destinations start at index 4, before the hot-products title.
				mHomePageListData.addAll(mFirstHotDesionIndex + 1, mHotData);
				isAddHotDestion = true;
			}
			// Runs whether or not destinations were added, so a round with all three replies
			// always ends with the query flag cleared and pull refresh enabled.
			resetQueryTag();
			mHomeCloneadapter.setListData(mHomePageListData);
			showErrorLayout();
		}

	}

	// 请求结束标记
	private int completedRequestCount;

	/**
	 * The error view is shown when the list is null, or when its only row is a banner with a null
	 * or empty URL list.
	 */
	void showErrorLayout() {
		if (mHomePageListData == null) {
			mLoadingLayout.showError();
		} else if (mHomePageListData.size() == 1) {
			MulTypeAdapterDataItem item = mHomePageListData.get(0);
			if (item.getType() == HomePageCloneAdapter.TOPADV && (((TopAdvModel) item.getData()).advUrlList == null || ((TopAdvModel) item.getData()).advUrlList.size() < 1)) {
				mLoadingLayout.showError();
			}
		}
	}

	/**
	 * Returns every round counter and flag to its idle state so the next refresh starts clean.
	 */
	void resetQueryTag() {
		mFirstHotDesionIndex = 0;
		isAddHotDestion = false;
		completedRequestCount = 0;
		isQueryIng = false;
		mListView.stopRefresh();
		mListView.setPullRefreshEnable(true);
		Log.d("hometest", "stopRefresh__resetQueryTag");
	}

	/**
	 * Packs products two to a row. Example: five products give three RMSP rows, and the last row's
	 * dataArray[1] stays null.
	 */
	private <T> void parseHotProductDataClone(ArrayList<Product> allHotProductResults) {
		synchronized (mHotProductItems) {
			if (allHotProductResults != null) {
				// 重新将热卖商品数据集合回收
				mHotProductItems.clear();
				Product dataArray[] = null;
				MulTypeAdapterDataItem mulDadpterType = new MulTypeAdapterDataItem();
				for (int i = 0; i < allHotProductResults.size(); i++) {
					// An even index starts a new row and array; the next odd index fills slot 1 of
					// the array created at the even index before it.
					if (i % 2 == 0) {
						dataArray = new Product[2];
						HotProductListModel item = new HotProductListModel();
						mHotProductItems.add(item);
						mulDadpterType = new MulTypeAdapterDataItem();
						mulDadpterType.setData(item);
						mulDadpterType.setType(HomePageCloneAdapter.RMSP);
						mHomePageListData.add(mulDadpterType);
						item.dataArray = dataArray;
						dataArray[0] = allHotProductResults.get(i);
					} else {
						dataArray[1] = allHotProductResults.get(i);
					}
				}
			}
		}
	}

	/**
	 * The left button opens the personal center; the search button adds a SearchFragment over the
	 * content view with tag "SearchFragment".
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.left_back) {
			Intent it = new Intent(this, PersonalCenterActivity.class);
			ActivityExchangeController.goActivity(this, it);
		} else if (id == R.id.titleview_btn_right2) {
			Bundle mBundle = new Bundle();
			SearchFragment fragment = SearchFragment.newInstance(mBundle);
			FragmentExchangeController.addFragment(getSupportFragmentManager(), fragment, android.R.id.content, "SearchFragment");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops location updates and closes the database when the screen is destroyed.
		BaiDuLbsService.getInstance().stopTravelLoacation();
		DataBaseUtil.getInstance().closeDatabase();
	}

	private void closeFragmentByTag(String tag) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		if (fragmentManager != null) {
			FragmentExchangeController.removeFragment(fragmentManager, "SearchFragment");
		}
	}

	private boolean isExit;
	/**
	 * Any message sets isExit back to false.
	 */
	Handler mExitHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			isExit = false;
		};
	};

	public void exit() {
		finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Back with an empty back stack finishes the activity. Otherwise, if a SearchFragment is
	 * found, closeAnmation is called and the key is reported as handled; every other case goes to
	 * the superclass.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
				exit();
			} else {
				if (getSupportFragmentManager() != null) {
					if (getSupportFragmentManager().getFragments() != null && getSupportFragmentManager().getFragments().size() > 0) {
						// Index 0 of getFragments is taken as the fragment to check.
						Fragment topFragment = getSupportFragmentManager().getFragments().get(0);
						if (topFragment instanceof SearchFragment) {
							((SearchFragment) topFragment).closeAnmation();
						} else {
							isHandled = super.onKeyDown(keyCode, event);
						}
					} else {
						isHandled = super.onKeyDown(keyCode, event);
					}
				} else {
					isHandled = super.onKeyDown(keyCode, event);
				}
			}
			break;
		default:
			isHandled = super.onKeyDown(keyCode, event);
			break;
		}
		return isHandled;
	}
}
