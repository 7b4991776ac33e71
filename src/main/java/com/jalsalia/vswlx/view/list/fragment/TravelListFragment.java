/*
 * Shows a paged list of travel products, filtered by product type, destination and departure city,
 * and opens a product's detail page on tap. The arguments supply a FilterGroupModel and a subject
 * title. onActivityCreated uses them to set the route type and the titles, then clears the shared
 * list and asks GoodListManager for page 1. Results come back through onMessageReceive under two
 * action names, and the list is redrawn from GoodListManager's list. Pull-to-refresh and load-more
 * share the page counter and the isRequestQuerying flag, so only one request is in flight at a
 * time. A new filter choice arrives as a SelectFilterNotifyListEvent over EventBus; it replaces
 * the model and reloads page 1.
 */
package com.jalsalia.vswlx.view.list.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.TravelBaseApplication;
import com.jalsalia.vswlx.base.manager.GloalApplicationInforManager;
import com.jalsalia.vswlx.base.manager.PlaceNameManager;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.widget.LoadingLayout;
import com.jalsalia.vswlx.base.widget.VXListView;
import com.jalsalia.vswlx.view.detail.manager.TravelDetailController;
import com.jalsalia.vswlx.view.home.entity.PlaceName;
import com.jalsalia.vswlx.view.home.helper.HomePageHelpUtil;
import com.jalsalia.vswlx.view.list.adapter.ProductListAdapter;
import com.jalsalia.vswlx.view.list.event.SelectFilterNotifyListEvent;
import com.jalsalia.vswlx.view.list.helper.ListHelpUtil;
import com.jalsalia.vswlx.view.list.manager.GoodListManager;
import com.jalsalia.vswlx.view.list.model.FilterGroupModel;
import com.jalsalia.vswlx.view.list.model.FilterTravelType;
import com.jalsalia.vswlx.view.list.model.Product;
import com.jalsalia.vswlx.view.list.model.request.GetGoodsListRequest;
import com.jalsalia.vswlx.view.list.widget.FilterListWindow;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Acts as the list view's refresh/load-more listener, the click listener for the back button and
 * the filter tabs, the filter window's selection callback and the list's item click listener.
 */
public class TravelListFragment extends BaseFragment implements VXListView.IXListViewListener, View.OnClickListener, FilterListWindow.FilterListItemClick, AdapterView.OnItemClickListener {
    private final String TAG = "TravelListFragment";
    LayoutInflater mInflater;

    FrameLayout mTitlBack;
    TextView mTitleTextView;

    LinearLayout mFilterContainer;

    RelativeLayout mProductTypeContainer;
    TextView mProductTypeFilterView;
    RelativeLayout mDestionContainer;
    TextView mDestionFilterView;
    RelativeLayout mFromCityContainer;
    TextView mCityFilterView;
    /**
     * Filter tabs in a fixed order: 0 is product type, 1 is destination, 2 is departure city.
     * setFilterViewTextColor and getSelectFilterTextView walk this array to keep at most one tab
     * selected.
     */
    private TextView[] mFilterViewArray = new TextView[3];

    View mFilteListDataView;
    TextView mRecommend;
    VXListView mProductListVIEW;
    ProductListAdapter mProductListAdapter;
    ArrayList<Product> mGoodList = new ArrayList<>();
    private View mRootView;
    LoadingLayout mLoadingLayout;
    private FilterListWindow mFilterWindow;
    /**
     * One-based page number of the last requested page; pages hold 10 items, matching
     * request.count in getGoodRequest.
     */
    private int mCurrentIndex = 1;
    /**
     * Set by getGoodRequest and cleared in onMessageReceive; while true, getGoodRequest returns
     * null, so overlapping refresh and load-more requests are dropped.
     */
    private boolean isRequestQuerying;

    private HomePageHelpUtil.SubjectEnum mSubjectType;
    private FilterGroupModel mGroupFilterModel;
    View mTopTitleBar;

    /**
     * Moves the place-list callbacks onto the handler's thread; both message codes just re-enable
     * whichever filter tabs now have place data.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case 0:
                setFilterEnable();
                break;
            case 1:
                setFilterEnable();
                break;
            }
        }
    };

    @Override
    protected void onMessageReceive(String action, int code, String message, Serializable responseResult) {
        super.onMessageReceive(action, code, message, responseResult);

        if (action.equals("GET_GOODS_LIST_ACTION")) {
            mProductListVIEW.stopRefresh();
            if (code == 1) {
                refreshListViewWithResponse();
                if ("1".equals(message)) {
                    mCurrentIndex = 1;

                }
            }
        } else if (action.equals("GET_MORE_GOODS_LIST_ACTION")) {
            mProductListVIEW.stopLoadMore();
            if (code == 1) {
                if ("1".equals(message)) {
                    mCurrentIndex--;
                }
                refreshListViewWithResponse();
            } else {
                mCurrentIndex--;
            }
        }
        // Cleared for either action, success or failure, so a failed request still lets the next
        // refresh or load-more through.
        isRequestQuerying = false;
    }

    /**
     * Rebuilds the list state from GoodListManager's shared list. When the list is empty, the
     * recommend title is shown and the footer hint cleared. Otherwise, load-more is enabled only
     * while the server total exceeds the pages loaded so far.
     */
    void refreshListViewWithResponse() {
        ArrayList<Product> listitems = GoodListManager.getInstance().getGoodList();
        if (listitems.size() == 0) {
            mProductListVIEW.setVisibility(View.VISIBLE);
            mRecommend.setVisibility(View.VISIBLE);
            mProductListVIEW.setFooterHintText("");
        } else {
            mProductListVIEW.setVisibility(View.VISIBLE);
            mProductListVIEW.setFooterViewVisible(View.VISIBLE);
            mProductListVIEW.setPullRefreshEnable(true);
            mRecommend.setVisibility(View.GONE);
            int allCount = GoodListManager.getInstance().getAllListCount();
            // Example: allCount 25 with page 2 gives 20, so load-more stays on with the "pull up
            // to show more" hint; at page 3 it gives 30, so load-more turns off.
            int currentCount = mCurrentIndex * 10;
            if (allCount > currentCount) {
                mProductListVIEW.setPullLoadEnable(true);
                mProductListVIEW.setFooterHintText("上拉显示更多");
            } else {
                mProductListVIEW.setPullLoadEnable(false);
            }
        }
        // The adapter is fed the manager's list in both branches, so an empty result also clears
        // the rows on screen.
        mProductListAdapter.setListData(listitems);
    }

    @Override
    public String[] listReceiveActions() {
        // Only these two action names reach onMessageReceive.
        return new String[] { "GET_GOODS_LIST_ACTION", "GET_MORE_GOODS_LIST_ACTION" };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.travelproduct_list_fragment_layout, container, false);
        mInflater = inflater;
        // Registered here and unregistered in onDestroy; the registration delivers
        // SelectFilterNotifyListEvent to onEventMainThread.
        EventBus.getDefault().register(this);
        initView();
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: the model must be read before setRouteType and the titles use it, and
        // initTitleView sets mSubjectType, which getTopicsValue needs when initProductListView
        // sends the first request. With no arguments, none of this runs.
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            mGroupFilterModel = (FilterGroupModel) bundle.getSerializable("goto_travellist_filter");
            setRouteType();
            initTitleView(bundle);
            initProductListView();
        }
    }

    /**
     * 根据目的地是否出境设置线路类型
     */
    private void setRouteType() {
        // Looks up the destination's code. When a place is found, its isOffshore flag picks
        // "outbound" or "domestic" travel, and the matching code becomes the route type sent with
        // requests. When no place is found, the product type is left as it is.
        PlaceName city = PlaceNameManager.getInstance().getPlaceByCode(mGroupFilterModel.getFiltetDestion().getCode());
        if (city !=null) {
            boolean isOversea = city.isOffshore;
            String travelType;
            if (isOversea) {
                travelType = "出境游";
            } else {
                travelType = "国内游";
            }
            // Creates the product-type filter if the arguments left it null, so the two setters
            // below have a target.
            if (mGroupFilterModel.getFiltetProductType()==null){
                mGroupFilterModel.setFiltetProductType(new FilterTravelType());
            }
            mGroupFilterModel.getFiltetProductType().setTravelType(travelType);
            mGroupFilterModel.getFiltetProductType().setCode(ListHelpUtil.getRouteCode(travelType));
        }
    }

    private void initView() {
        mTopTitleBar = mRootView.findViewById(R.id.title_container);
        mLoadingLayout = (LoadingLayout) mRootView.findViewById(R.id.loading_layout);
        mTitleTextView = (TextView) mRootView.findViewById(R.id.titleview_text);
        mTitlBack = (FrameLayout) mRootView.findViewById(R.id.titleview_btn_left);

        mFilterContainer = (LinearLayout) mRootView.findViewById(R.id.filter_container);

        mProductTypeContainer = (RelativeLayout) mRootView.findViewById(R.id.filter_type_container);
        mProductTypeFilterView = (TextView) mRootView.findViewById(R.id.product_type);

        mDestionContainer = (RelativeLayout) mRootView.findViewById(R.id.filter_destion_container);
        mDestionFilterView = (TextView) mRootView.findViewById(R.id.destion);

        mFromCityContainer = (RelativeLayout) mRootView.findViewById(R.id.filter_city_container);
        mCityFilterView = (TextView) mRootView.findViewById(R.id.city);

        mFilteListDataView = mRootView.findViewById(R.id.filter_list_view);
        mRecommend = (TextView) mRootView.findViewById(R.id.recommned_title);
        mProductListVIEW = (VXListView) mRootView.findViewById(R.id.product_listview);

        // Binds the layout's views and wires the static listeners. The retry listener below starts
        // page 1 again, with the loading layout shown.
        mLoadingLayout.removeProcess();
        mTopTitleBar.setBackgroundColor(Color.WHITE);
        mTitlBack.setOnClickListener(this);
        mLoadingLayout.setRefreshClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                addLoadLayout("GET_GOODS_LIST_ACTION", mLoadingLayout);
                mCurrentIndex = 1;
                GetGoodsListRequest request = getGoodRequest(mCurrentIndex);
                GoodListManager.getInstance().getProductListInfo(request, "GET_GOODS_LIST_ACTION");
            }
        });

        // Fills the tab array used for single-selection toggling; the order must match the indices
        // noted on the field.
        mFilterViewArray[0] = mProductTypeFilterView;
        mFilterViewArray[1] = mDestionFilterView;
        mFilterViewArray[2] = mCityFilterView;

        mProductTypeContainer.setOnClickListener(this);
        mDestionContainer.setOnClickListener(this);
        mFromCityContainer.setOnClickListener(this);

    }

    /**
     * The shared manager list is cleared before the first request, so rows left over from an
     * earlier list screen are not drawn when this response arrives.
     */
    void initProductListView() {
        mProductListAdapter = new ProductListAdapter(getActivity(), mInflater);
        GoodListManager.getInstance().getGoodList().clear();
        getListData();

        mProductListVIEW.setXListViewListener(this);
        mProductListVIEW.setPullRefreshEnable(true);
        mProductListVIEW.setOnItemClickListener(this);
        mProductListVIEW.setAdapter(mProductListAdapter);
        mProductListVIEW.setTouchHandleSomeThing(new VXListView.TouchListViewHandleSomeThingListener() {

            @Override
            public void doSomeThingWhenTouch() {
                // Any touch on the list closes an open filter window and deselects its tab, so the
                // tab state matches the window.
                if (mFilterWindow != null) {
                    if (mFilterWindow.isShow()) {
                        resetSelectFilterTextView();
                        closeFilterWindow();
                    }
                }
            }

            @Override
            public void doSomeThingWhenScroll(boolean isShow) {
            }
        });
        // Pauses image loading while the list is scrolling or flinging (both flags true).
        mProductListVIEW.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
        // Registers this fragment for place-list results; onDestroy sets it back to null.
        GloalApplicationInforManager.getInstance().setCallBackDetailListener(mCallBackGetAllPlaceListener);

    }

    /**
     * Takes a Message from the handler's pool, with a new Message as a fallback.
     */
    Message getMessage() {
        Message msg = handler.obtainMessage();
        if (msg == null) {
            msg = new Message();
        }
        return msg;
    }

    /**
     * Runs when place lists for the filters finish loading or fail. Either way it posts to the
     * handler so the tabs are re-enabled on its thread.
     */
    GloalApplicationInforManager.CallBackGetAllPlaceListener mCallBackGetAllPlaceListener = new GloalApplicationInforManager.CallBackGetAllPlaceListener() {

        @Override
        public void successCallBack() {
            Message message = getMessage();
            message.what = 0;
            handler.sendMessage(handler.obtainMessage());

        }

        @Override
        public void failCallBack(String errorMessage) {
            Message message = getMessage();
            message.what = 1;
            handler.sendMessage(handler.obtainMessage());
        }

    };

    /**
     * Sends the product request first, then checks the destination and departure-city place lists.
     * Each list that is missing or empty is requested, and its tab stays disabled until
     * setFilterEnable runs. If a request is already in flight, getGoodRequest returns null and
     * nothing here runs.
     */
    void getListData() {
        GetGoodsListRequest request = getGoodRequest(mCurrentIndex);
        if (request != null) {
            GoodListManager.getInstance().getProductListInfo(request, "GET_GOODS_LIST_ACTION");
            if (GloalApplicationInforManager.getInstance().getAllToCityListFilterPlaceData() != null && GloalApplicationInforManager.getInstance().getAllToCityListFilterPlaceData().size() > 0 && GloalApplicationInforManager.getInstance().getAllFromCityListFilterPlaceData() != null
                    && GloalApplicationInforManager.getInstance().getAllFromCityListFilterPlaceData().size() > 0) {
                setFilterEnable();
            } else {
                if (GloalApplicationInforManager.getInstance().getAllToCityListFilterPlaceData() == null || GloalApplicationInforManager.getInstance().getAllToCityListFilterPlaceData().size() < 1) {
                    GloalApplicationInforManager.getInstance().requestPlaceForToCityList();
                    mDestionContainer.setEnabled(false);
                }
                if (GloalApplicationInforManager.getInstance().getAllFromCityListFilterPlaceData() == null || GloalApplicationInforManager.getInstance().getAllFromCityListFilterPlaceData().size() < 1) {
                    GloalApplicationInforManager.getInstance().requestPlaceForListFromCity();
                    mFromCityContainer.setEnabled(false);
                }
            }
            // The loading layout is tied to the refresh action, so it covers the list until that
            // action is answered.
            addLoadLayout("GET_GOODS_LIST_ACTION", mLoadingLayout);
        }
    }


    /**
     * Enables each place-based tab only when its list is non-empty; it never disables a tab.
     */
    private void setFilterEnable() {
        if (GloalApplicationInforManager.getInstance().getAllToCityListFilterPlaceData() != null && GloalApplicationInforManager.getInstance().getAllToCityListFilterPlaceData().size() > 0) {
            mDestionContainer.setEnabled(true);
        }
        if (GloalApplicationInforManager.getInstance().getAllFromCityListFilterPlaceData() != null && GloalApplicationInforManager.getInstance().getAllFromCityListFilterPlaceData().size() > 0) {
            mFromCityContainer.setEnabled(true);
        }
    }

    /**
     * Returns null while another request is pending; otherwise it sets the flag and builds a
     * request from the current filter model. An empty model is created if none exists.
     */
    private GetGoodsListRequest getGoodRequest(int pageIndex) {
        GetGoodsListRequest request = null;
        if (!isRequestQuerying) {
            isRequestQuerying = true;
            mRecommend.setVisibility(View.GONE);
            if (mGroupFilterModel == null) {
                mGroupFilterModel = new FilterGroupModel();
            }
            request = new GetGoodsListRequest();
            request.fromCities = mGroupFilterModel.getFiltetCity().getCode();
            request.toCities = mGroupFilterModel.getFiltetDestion().getCode();
            request.topics = getTopicsValue();
            request.page = pageIndex;
            request.count = 10;
            request.routeType = getRouteType();
            // The user token and secret are attached only when a non-empty token is stored, so
            // requests without a logged-in user go out with no credentials.
            String token = UserEntityKeeper.readAccessToken().getUserToken();
            if (token.length()!=0) {
                request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
                request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
            }
        }
        return request;
    }

    /**
     * Relies on the product-type filter being set, as setRouteType does whenever the destination
     * is found.
     */
    private String getRouteType() {
        return mGroupFilterModel.getFiltetProductType().getCode();
    }

    /**
     * Maps the subject to the topic key sent to the server; NON and any other value give an empty
     * string.
     */
    private String getTopicsValue() {
        String result = "";
        switch (mSubjectType) {
        case QZ:
            result = "qinzi";
            break;
        case GM:
            result = "guimi";
            break;
        case QL:
            result = "qinglv";
            break;
        case FM:
            result = "fumu";
            break;
        }
        return result;
    }

    /**
     * Reads the subject from the "subject_title" argument, then sets the title text for the four
     * named subjects. NON keeps the title that resetFilterTitle sets below.
     */
    void initTitleView(Bundle bundle) {
        if (bundle != null) {
            String subjectName = bundle.getString("subject_title");
            mSubjectType = HomePageHelpUtil.getSubject(subjectName);
        }
        mTitleTextView.setTextColor(getResources().getColor(R.color.black));
        switch (mSubjectType) {
        case QZ:
            mTitleTextView.setText("亲子");
            break;
        case GM:
            mTitleTextView.setText("闺蜜");
            break;
        case QL:
            mTitleTextView.setText("情侣");
            break;
        case FM:
            mTitleTextView.setText("父母");
            break;
        }
        resetFilterTitle();
    }

    /**
     * Writes each tab's label from the model, or the placeholder string when the value is empty.
     * The city tabs also need a non-empty code, so a name without a code still shows the
     * placeholder.
     */
    private void resetFilterTitle() {
        String routeTyepe = mGroupFilterModel.getFiltetProductType().getTravelType();
        String fromCity = mGroupFilterModel.getFiltetCity().getCityName();
        String toCity = mGroupFilterModel.getFiltetDestion().getCityName();
        if (!StringUtil.emptyOrNull(routeTyepe)) {
            mProductTypeFilterView.setText(routeTyepe);
        } else {
            mProductTypeFilterView.setText(getString(R.string.filter_product_type));
        }
        if (!StringUtil.emptyOrNull(fromCity) && !StringUtil.emptyOrNull(mGroupFilterModel.getFiltetCity().getCode())) {
            mCityFilterView.setText(fromCity);
        } else {
            mCityFilterView.setText(getString(R.string.filter_city));

        }
        if (!StringUtil.emptyOrNull(toCity) && !StringUtil.emptyOrNull(mGroupFilterModel.getFiltetDestion().getCode())) {
            mDestionFilterView.setText(toCity);
            // With no subject, the page title follows the destination: its name, or the "all"
            // string when none is set.
            if (mSubjectType == HomePageHelpUtil.SubjectEnum.NON) {
                mTitleTextView.setText(toCity);
            }
        } else {
            mDestionFilterView.setText(getString(R.string.filter_destion));
            if (mSubjectType == HomePageHelpUtil.SubjectEnum.NON) {
                mTitleTextView.setText(getString(R.string.all));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Each filter container hands over its own child TextView, so the toggle logic can compare
        // it with the entries in mFilterViewArray.
        if (viewId == R.id.titleview_btn_left) {
            TravelListFragment.this.closeAttachActivity();
        } else if (viewId == R.id.filter_type_container) {
            TextView routeType = (TextView) v.findViewById(R.id.product_type);
            controlFilterPopWindowVisible(routeType, ListHelpUtil.FilterEnumType.CPLX);
        } else if (viewId == R.id.filter_destion_container) {
            TextView toDestion = (TextView) v.findViewById(R.id.destion);
            controlFilterPopWindowVisible(toDestion, ListHelpUtil.FilterEnumType.MDD);
        } else if (viewId == R.id.filter_city_container) {
            TextView fromCity = (TextView) v.findViewById(R.id.city);
            controlFilterPopWindowVisible(fromCity, ListHelpUtil.FilterEnumType.CFCS);
        }
    }

    /**
     * Toggles the tapped tab first. A tab that is now selected shows or switches the window to its
     * filter type; tapping the selected tab again deselects it and closes the window.
     */
    void controlFilterPopWindowVisible(TextView view, ListHelpUtil.FilterEnumType filterType) {
        setFilterViewTextColor(view);
        if (view.isSelected()) {
            ShowFilterWindow(filterType);
        } else {
            closeFilterWindow();
        }
    }

    /**
     * Flips the given tab and deselects all others. Passing null matches no tab, so every tab is
     * cleared, as filterFinishSelect does.
     */
    private void setFilterViewTextColor(View selectView) {
        for (TextView view : mFilterViewArray) {
            if (view == selectView) {
                if (view.isSelected()) {
                    view.setSelected(false);
                } else {
                    view.setSelected(true);
                }
            } else {
                view.setSelected(false);
            }
        }
    }

    void resetSelectFilterTextView() {
        TextView selectFilterView = getSelectFilterTextView();
        if (selectFilterView != null) {
            if (selectFilterView.isSelected()) {
                selectFilterView.setSelected(false);
            }
        }
    }

    /**
     * Returns the last selected tab, or a new unselected TextView when none is selected, so the
     * caller always gets a non-null view.
     */
    private TextView getSelectFilterTextView() {
        TextView selectTextView = new TextView(getActivity());
        for (TextView view : mFilterViewArray) {
            if (view.isSelected()) {
                selectTextView = view;
            }
        }
        return selectTextView;
    }


    /**
     * The window is built on first use with the current filter model and shown. Later calls reuse
     * it: a hidden window is shown again and its adapter is switched to the requested filter type.
     */
    void ShowFilterWindow(ListHelpUtil.FilterEnumType filterType) {
        if (mFilterWindow == null) {
            mFilterWindow = new FilterListWindow(getActivity(), mInflater, filterType, mFilteListDataView, mGroupFilterModel);
            mFilterWindow.showWindow();
            mFilterWindow.setOnItemClickListener(this);
        } else {
            if (mFilterWindow.isShow()) {
                mFilterWindow.notificationChangeFilterAdapter(filterType);
            } else {
                mFilterWindow.setParenetViewIsShow();
                mFilterWindow.notificationChangeFilterAdapter(filterType);
            }
        }
    }

    private void closeFilterWindow() {
        if (mFilterWindow != null) {
            mFilterWindow.closeWindow();
        }
    }

    /**
     * The helper always returns true, so this always turns load-more on.
     */
    void loadDataForRefreshUI() {
        mProductListVIEW.setPullLoadEnable(getListPullStateAfterUpdateUi());
    }

    private boolean getListPullStateAfterUpdateUi() {
        return true;
    }

    /**
     * Sets the "pull up to show more" hint only when enabling, then ends both the refresh and
     * load-more indicators.
     */
    private void setListViewPullUnEnable(boolean isEnable) {
        if (isEnable) {
            mProductListVIEW.setFooterHintText("上拉显示更多");
        }
        mProductListVIEW.setPullLoadEnable(isEnable);
        mProductListVIEW.stopRefresh();
        mProductListVIEW.stopLoadMore();
    }

    @Override
    public void onRefresh() {
        mCurrentIndex = 1;
        GetGoodsListRequest request = getGoodRequest(mCurrentIndex);
        if (request != null) {
            GoodListManager.getInstance().getProductListInfo(request, "GET_GOODS_LIST_ACTION");
        }
    }

    @Override
    public void onLoadMore() {
        // Advances the page first, and steps it back if getGoodRequest refuses, so the counter
        // only moves when a request is actually sent.
        mCurrentIndex++;
        Log.d("lsitref", "page:" + mCurrentIndex);
        GetGoodsListRequest request = getGoodRequest(mCurrentIndex);
        if (request != null) {
            GoodListManager.getInstance().getProductListInfo(request, "GET_MORE_GOODS_LIST_ACTION");
        } else {
            mCurrentIndex--;
        }

    }

    public String getTAG() {
        return TAG;
    }

    @Override
    public void filterFinishSelect(int selectIndex) {
        // Called when a filter item is chosen; clears every tab's selection, and the new model
        // then arrives through the EventBus event.
        setFilterViewTextColor(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus and removes the place callback, so neither calls back into
        // this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
        GloalApplicationInforManager.getInstance().setCallBackDetailListener(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts list header rows from the position to get the adapter index; for example, with
        // one header a tap at position 1 opens item 0.
        position = position - mProductListVIEW.getHeaderViewsCount();
        Product good = (Product) mProductListAdapter.getItem(position);
        if (good != null) {
            TravelDetailController.goToProductDetail(getActivity(), String.valueOf(good.productId));
        }
    }

    /**
     * Dispatched by EventBus on the main thread. It replaces the filter model, restarts at page 1,
     * relabels the tabs and reloads the list the same way as the first load.
     */
    public void onEventMainThread(SelectFilterNotifyListEvent event) {
        resetSelectFilterTextView();
        mGroupFilterModel = event.getFilterGroupModel();
        mCurrentIndex = 1;
        resetFilterTitle();
        getListData();
    }

    /**
     * Passes the bundle through as fragment arguments, which onActivityCreated reads.
     */
    public static TravelListFragment newInstance(Bundle bundle) {
        TravelListFragment fragment = new TravelListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The visibility changes at once, and the slide-in or slide-out animation then plays;
     * setFillAfter keeps the view at the animation's final frame.
     */
    private void loadAnimation(View view, boolean isShow) {
        int ani;
        if (isShow) {
            ani = R.anim.comein_screen_from_up;
        } else {
            ani = R.anim.leave_screen_from_down;
        }

        view.setVisibility(isShow ? View.VISIBLE : View.GONE);
        Animation animation = AnimationUtils.loadAnimation(TravelBaseApplication.getAppContext(), ani);
        animation.setFillAfter(true);
        view.startAnimation(animation);
        animation.setAnimationListener(new EndAnimationListener());

    }

    /**
     * Only onAnimationEnd has a body, and it posts an empty Runnable to a new Handler.
     */
    private class EndAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

}
