/*
 * Shows one travel product's detail page. onCreateView reads the goods id from the arguments,
 * registers a detail callback with TravelDetailManager, and requests both the product detail and
 * the vendor contact info. When the detail arrives, refreshData fills the header, prices,
 * countdown and departure dates, then builds either per-type ticket rows or HTML sections loaded
 * into WebViews. Clicks on section headers, booking, customer service and the share dialog all go
 * through the single onClick, which drops fast double taps. Scroll callbacks from StickyScrollView
 * stretch the top image and reset its height through the shared fields initImgHeight, imgHeight
 * and isRequesting.
 */
package com.jalsalia.vswlx.view.detail.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.PointF;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.share.dialog.ShareDialog;
import com.synerel.sdk.share_sdk.manager.WBShare;
import com.synerel.sdk.share_sdk.manager.WeixinManager;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.sdk.umeng.VSTUMeng;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.interfaces.CustomerFragmentCallBack;
import com.jalsalia.vswlx.base.interfaces.DefaultServerInterface;
import com.jalsalia.vswlx.base.manager.DialogManager;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.base.manager.ToastManager;
import com.jalsalia.vswlx.base.manager.TravelImageLoadOption;
import com.jalsalia.vswlx.base.manager.VTripCallManager;
import com.jalsalia.vswlx.base.model.ServerController;
import com.jalsalia.vswlx.base.model.ServerErrorResult;
import com.jalsalia.vswlx.base.utils.CheckDoubleClickUtil;
import com.jalsalia.vswlx.base.utils.DateUtil;
import com.jalsalia.vswlx.base.utils.JsonUtils;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.widget.AutoScaleImageView;
import com.jalsalia.vswlx.base.widget.LoadingLayout;
import com.jalsalia.vswlx.base.widget.TimeTickerView;
import com.jalsalia.vswlx.base.widget.WlxWebView;
import com.jalsalia.vswlx.base.widget.scrollview.StickyScrollView;
import com.jalsalia.vswlx.view.detail.entity.model.ProductDetail;
import com.jalsalia.vswlx.view.detail.entity.model.ProductOrderParam;
import com.jalsalia.vswlx.view.detail.entity.model.TicketModel;
import com.jalsalia.vswlx.view.detail.entity.model.VendorInfo;
import com.jalsalia.vswlx.view.detail.manager.TravelDetailManager;
import com.jalsalia.vswlx.view.home.helper.HomePageHelpUtil;
import com.jalsalia.vswlx.view.list.helper.ListHelpUtil;
import com.jalsalia.vswlx.view.order.controller.OrderController;

import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Acts as the click listener for its own views and the share dialog, the scroll listener for the
 * stretchable header, the dialog-view callback for the customer-service sheet, and the Weibo
 * response handler.
 */
public class TravelDetailFragment extends BaseFragment implements View.OnClickListener,
        StickyScrollView.OnScrollUpOrDownListener, CustomerFragmentCallBack, IWeiboHandler.Response {

    private final String TAG = "TravelDeatilFragment";
    public static final String GOODS_RANK = "goods_rank";
    public static final String GOODID = "GID";
    /**
     * Read from the arguments in onCreateView. The "0" default survives only when there is no
     * bundle at all, because Bundle.getString returns null for a missing key.
     */
    private String mGoodid = "0";
    public static final String PAGE_ORIGIN = "page_origin";
    private View mRootView;

    private LoadingLayout mLoadingLayout; //加载提示布局View

    private RelativeLayout mTipToolBar; //吸顶工具栏，标题部分

    private ImageView mBack;

    private ImageView mShare;

    private TextView mSubjectTxt;

    private TextView mDepartureCity;

    public static PointF mStartPoint = new PointF();

    private StickyScrollView mScrollView;

    private static final int PADDING = -100;

    private AutoScaleImageView mTopImageView; //商品大幅图

    private ImageView mPlaceHolder; //大幅图占位图

    private TextView mProductNameTxt; //商品名称

    private TextView mProductCodeTxt; //商品简码的TextView

    private View mCalendarBar; //出发日期栏

    private TextView mCalendatTxt; //出发日期栏Tv

    private View mCalendarArrow; //出发日前箭头

    private TextView mSalePriceTxt; //售价

    private TextView mOriginPriceTxt; //原价

    private TextView mLowest;

    private TimeTickerView mCountDownTxt; //倒计时

    private LinearLayout mTJLYContainer;

    private TextView mTJLY; //推荐理由

    private TextView mLightTitle;

    private View mLightContainer;

    private View mLightLine;

    private ImageView mLightImage; //亮点图片，更新选择态

    private LinearLayout mLightEntityView; //亮点内容

    private WlxWebView mLightWeb; //亮点WebVeiw

    private View mRouteContainer;

    private View mRrouteLine;

    private ImageView mRouteImage; //行程图片，更新选择态

    private LinearLayout mRouteEntityView; //行程内容

    private WlxWebView mRouteWeb; //行程

    private TextView mTrafficTitle;

    private View mCastContainer;

    private View mCastLine;

    private ImageView mCastImage; //费用说明图片，更新选择态

    private LinearLayout mCastEntityView; //费用说明内容

    private WlxWebView mCastWeb; //费用说明

    private View mBookingContainer;

    private View mBookLine;

    private ImageView mBookImage; //预订须知，更新选择态

    private LinearLayout mBookEntityView; //预订须知内容

    private WlxWebView mBookWeb; //预定须知

    private View mBottomContainer; //底部布局容器

    private Button mCallVipTravelService; //电话客服按钮

    private Button mBookBtn; //预定按钮

    private LayoutInflater mInflater;

    /**
     * Null until the first successful detail callback. The booking, sharing and copy handlers
     * check it before reading fields.
     */
    private ProductDetail mProductDetail; //网络解析对象

    /**
     * Set at the start of each refreshData from productType == 2, then read by the UI-thread
     * runnable that loads the HTML sections.
     */
    private boolean mIsTicket;

    /**
     * Parent to which addTicketDetail appends one inflated group per ticket type.
     */
    LinearLayout mTicketView;

    /**
     * Page origin and goods rank come from the arguments and are used only when bbPage reports the
     * page.
     */
    private int page_origin;

    /**
     * On COUNT_DOWN_TIMER_STOP_ACTION it disables booking and shows the ended text.
     * GET_PRODUCT_DETAIL_ACTION is accepted but changes nothing here.
     */
    protected void onMessageReceive(String action, int what, String msg,
            Serializable serializable) {
        super.onMessageReceive(action, what, msg, serializable);
        if (action.equals("GET_PRODUCT_DETAIL_ACTION")) {

        } else if (action.equals("COUNT_DOWN_TIMER_STOP_ACTION")) {
            mBookBtn.setEnabled(false);
            mCountDownTxt.setText(getString(R.string.over));
        }
    }

    /**
     * Lists the actions that onMessageReceive compares against.
     */
    public String[] listReceiveActions() {
        return new String[] { "GET_PRODUCT_DETAIL_ACTION",
                "COUNT_DOWN_TIMER_STOP_ACTION" };
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Sends the detail request and the vendor-info request one after the other. The detail answer
     * comes back through detailCallBackListener and the vendor answer through serverController's
     * callbacks.
     */
    private void initData() {
        getRequesetDetailData();
        getRequsetVenderInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView runs before any request, because the request methods and their callbacks use
        // mLoadingLayout and serverController.
        mRootView = inflater.inflate(R.layout.travel_detail_fragment_layout,
                container, false);
        mInflater = inflater;
        isFirstLoad = true;
        initView();
        Bundle bundle = getArguments();
        // The listener is registered before initData so that a detail response can reach this
        // fragment.
        TravelDetailManager.getInstance().setCallBackDetailListener(
                detailCallBackListener);
        // A missing GOODID key leaves mGoodid null. TextUtils.isEmpty treats null and "" alike; in
        // that case no request is sent and only the loading indicator is removed.
        if (bundle != null) {
            mGoodid = bundle.getString(GOODID);
            page_origin = bundle.getInt(PAGE_ORIGIN);
            goods_rank = bundle.getInt(GOODS_RANK);
        }
        if (!TextUtils.isEmpty(mGoodid)) {
            initData();
        } else {
            mLoadingLayout.removeProcess();
        }
        initUmengPageName("商品详情页");
        return mRootView;
    }

    /**
     * Binds every view field through mRootView, so it must run after the layout is inflated in
     * onCreateView.
     */
    private void initView() {
        mLoadingLayout = (LoadingLayout) mRootView
                .findViewById(R.id.loading_layout);
        mTipToolBar = (RelativeLayout) mRootView
                .findViewById(R.id.top_tool_bar);
        mBack = (ImageView) mRootView.findViewById(R.id.left_back);
        mShare = (ImageView) mRootView.findViewById(R.id.share);
        mSubjectTxt = (TextView) mRootView.findViewById(R.id.subject_view);
        mDepartureCity = (TextView) mRootView.findViewById(R.id.start_city);
        mScrollView = (StickyScrollView) mRootView
                .findViewById(R.id.ScrollView);
        mTopImageView = (AutoScaleImageView) mRootView
                .findViewById(R.id.topimg);
        mPlaceHolder = (ImageView) mRootView
                .findViewById(R.id.place_holder_img);
        mProductNameTxt = (TextView) mRootView
                .findViewById(R.id.product_name);
        mProductCodeTxt = (TextView) mRootView
                .findViewById(R.id.product_code);
        mCalendarBar = mRootView.findViewById(R.id.calendar_bar);
        mCalendatTxt = (TextView) mRootView.findViewById(R.id.calendar_txt);
        mCalendarArrow = mRootView.findViewById(R.id.gocalendar_icon);
        mSalePriceTxt = (TextView) mRootView
                .findViewById(R.id.salePrice);
        mOriginPriceTxt = (TextView) mRootView
                .findViewById(R.id.origin_price);
        mLowest = (TextView) mRootView.findViewById(R.id.money_title);
        mCountDownTxt = (TimeTickerView) mRootView
                .findViewById(R.id.countdown);
        mTJLYContainer = (LinearLayout) mRootView
                .findViewById(R.id.tyli_container);
        mTJLY = (TextView) mRootView.findViewById(R.id.light_textview);
        mLightTitle = (TextView) mRootView.findViewById(R.id.light_title);
        mLightContainer = mRootView.findViewById(R.id.light);
        mLightLine = mRootView.findViewById(R.id.light_line);
        mLightImage = (ImageView) mRootView.findViewById(R.id.show_light);
        mLightEntityView = (LinearLayout) mRootView
                .findViewById(R.id.light_entity);
        mLightWeb = (WlxWebView) mRootView.findViewById(R.id.light_web);
        mRouteContainer = mRootView.findViewById(R.id.route_contianer);
        mRrouteLine = mRootView.findViewById(R.id.route_line);
        mRouteImage = (ImageView) mRootView.findViewById(R.id.show_route);
        mRouteEntityView = (LinearLayout) mRootView
                .findViewById(R.id.route_entity);
        mRouteWeb = (WlxWebView) mRootView.findViewById(R.id.route_web);
        mCastContainer = mRootView.findViewById(R.id.cast_contianer);
        mTrafficTitle = (TextView) mRootView.findViewById(R.id.ca_title);
        mCastLine = mRootView.findViewById(R.id.cast_line);
        mCastImage = (ImageView) mRootView.findViewById(R.id.show_cast);
        mCastEntityView = (LinearLayout) mRootView
                .findViewById(R.id.cast_entity);
        mCastWeb = (WlxWebView) mRootView.findViewById(R.id.cast_web);
        mBookingContainer = mRootView.findViewById(R.id.bookinginfor_contianer);
        mBookLine = mRootView.findViewById(R.id.bookinginfor_line);
        mBookImage = (ImageView) mRootView.findViewById(R.id.show_bookinginfo);
        mBookEntityView = (LinearLayout) mRootView
                .findViewById(R.id.bookinginfor_entity);
        mBookWeb = (WlxWebView) mRootView
                .findViewById(R.id.bookinginfor_web);
        mBottomContainer = mRootView.findViewById(R.id.bottom_container);
        mCallVipTravelService = (Button) mRootView.findViewById(R.id.call_vip);
        mBookBtn = (Button) mRootView.findViewById(R.id.bookbtn);
        mTicketView = (LinearLayout) mRootView.findViewById(R.id.ticket_parent);
        mTopImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mPlaceHolder.setVisibility(View.GONE);
        // An arrow's selected state records whether its section body is expanded. Highlights
        // starts expanded, the other three start collapsed, and onClick flips these flags.
        mLightImage.setSelected(true);
        initWebView(mLightWeb);
        mRouteImage.setSelected(false);
        initWebView(mRouteWeb);
        mCastImage.setSelected(false);
        initWebView(mCastWeb);
        mBookImage.setSelected(false);
        initWebView(mBookWeb);
        addListener();
        mScrollView.setOnScrollUpOrDownListener(this);
        // The controller shows a process indicator and reports the vendor-info result. isShowToast
        // tells a user-triggered retry apart from the silent first request.
        serverController = new ServerController(getActivity());
        serverController.setbShowProcess(true).setCallBackInterface(
                new DefaultServerInterface() {
                    public void businessSuccess() {
                        super.businessSuccess();
                        // Opens the customer-service sheet only when the user pressed call while
                        // no vendor code existed and the retry returned one. The flag is cleared
                        // first, so later successes stay silent.
                        if (!StringUtil
                                .emptyOrNull(vendorInfo.vendor_code)&&isShowToast) {
                            isShowToast = false;
                            callCustomService();
                            }
                        mLoadingLayout.removeProcess();
                    }

                    public void businessFail(ServerErrorResult data) {
                        super.businessFail(data);
                        // The error toast appears only for the user-triggered retry, so the first
                        // request fails without a message. The loading layout is removed in both
                        // outcomes.
                        if(isShowToast){
                        isShowToast = false;
                        ToastUtils.showToast(data.errorStr);}
                        mLoadingLayout.removeProcess();
                    }
                });

    }

    /**
     * Shows the loading indicator while TravelDetailManager fetches the detail for mGoodid. The
     * answer arrives in detailCallBackListener, whose success path removes the indicator.
     */
    private void getRequesetDetailData() {
        TravelDetailManager.getInstance().requestDetailInfo(mGoodid);
        mLoadingLayout.showProcess();
    }

    /**
     * Hands vendorInfo to the request through serverController, and the server callbacks read its
     * vendor_code afterwards. Long.valueOf throws NumberFormatException if mGoodid is not a
     * decimal number.
     */
    private void getRequsetVenderInfo() {
        TravelDetailManager.getInstance().requestVendorInfo(vendorInfo,
                Long.valueOf(mGoodid), serverController);
    }

    /**
     * Applies mProductDetail to the whole page. It runs on every successful detail callback,
     * including retries, and ends by loading the HTML sections and clearing isFirstLoad.
     */
    private void refreshData() {
        mIsTicket = mProductDetail.productType == 2; //是否为门票类商品
        // saleTo is in seconds and is compared with the millisecond clock divided by 1000, while
        // the countdown receives milliseconds. Example: saleTo 1000 and now 900000 ms give 1000 -
        // 900 = 100 > 0, so booking is enabled and the ticker starts with 1000000 - 900000 =
        // 100000 ms.
        long nowTime = ParametersUtils.getExactlyCurrentTime();
        if (mProductDetail.saleTo - nowTime / 1000L <= 0) {
            mBookBtn.setEnabled(false);
            mCountDownTxt.setText(getString(R.string.over));
        } else {
            mBookBtn.setEnabled(true);
            mCountDownTxt.setVisibility(View.VISIBLE);
            mCountDownTxt.start(mProductDetail.saleTo*1000L - nowTime);
        }

        // Ticket products reuse the highlight and fee sections for attraction text and traffic
        // info. They hide the bottom booking bar, since each ticket row has its own button, and
        // clear the route container's tag.
        if (mIsTicket) {
            mOriginPriceTxt.setVisibility(View.GONE);
            mLowest.setVisibility(View.VISIBLE);
            mLightTitle.setText("景点介绍");
            mTrafficTitle.setText("交通信息");
            mRouteContainer.setTag(null);
            mBottomContainer.setVisibility(View.GONE);
            addTicketDetail();
        } else {
            mBottomContainer.setVisibility(View.VISIBLE);
            // The strike-through marks the original price. Paint.setFlags replaces all paint flags
            // rather than adding one.
            mOriginPriceTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mOriginPriceTxt
                    .setText(getString(R.string.rmb)
                            + HomePageHelpUtil
                                    .getMoney(mProductDetail.oriPrice));
            mOriginPriceTxt.setVisibility(View.VISIBLE);
            mLowest.setVisibility(View.GONE);
            mLightTitle.setText(getString(R.string.product_detail_light));
            mTrafficTitle.setText(getString(R.string.product_detail_castmark));
        }
        // The reasons string is split on commas by ListHelpUtil.getSplitString. An empty value
        // hides the whole block.
        if (!StringUtil.emptyOrNull(mProductDetail.recommendReason)) {
            mTJLYContainer.setVisibility(View.VISIBLE);
            mTJLY.setText(ListHelpUtil.getSplitString(
                    mProductDetail.recommendReason, ","));
        } else {
            mTJLYContainer.setVisibility(View.GONE);
        }
        mTipToolBar.setVisibility(View.VISIBLE);
        if (!mIsTicket) {
            mProductNameTxt.setText(mProductDetail.title);
        } else {
            mProductNameTxt.setText(mProductDetail.ticketDetail.resourceName);
        }
        String pid;
        // With no sn, a fixed fallback code is displayed. The booking param and the
        // customer-service sheet still read the raw sn.
        if (StringUtil.emptyOrNull(mProductDetail.sn)) {
            pid = "11";
        } else {
            pid = mProductDetail.sn;
        }
        mProductCodeTxt.setText(getString(R.string.product_detail_code) + "  "
                + pid);
        mSalePriceTxt.setText(HomePageHelpUtil.getSpannableStringBuilder(
                getActivity(), R.style.text_12_f10180, getActivity()
                        .getResources().getString(R.string.rmb),
                R.style.text_18_f10180, mProductDetail.salePrice));
        // Resets the stretch state to base 600, cap 1000 and not blurred before the new top image
        // is shown, so heights from an earlier load do not carry over.
        resetImageViewAttr();
        // The first image becomes mTopImageUrl, which resetTopImageSource reloads after a pull.
        // With no images an empty URI goes to the loader, and mTopImageUrl keeps its previous
        // value.
        if (mProductDetail.listImg != null && mProductDetail.listImg.size() > 0) {

            mTopImageUrl = mProductDetail.listImg.get(0);
            ImageLoader.getInstance().displayImage(
                    mTopImageUrl,
                    mTopImageView,
                    TravelImageLoadOption.options,
                    TravelImageLoadOption.defaultImageLoadingListener);
        } else {
            ImageLoader.getInstance().displayImage(
                    "",
                    mTopImageView,
                    TravelImageLoadOption.options,
                    TravelImageLoadOption.defaultImageLoadingListener);
        }

        if (!StringUtil.emptyOrNull(mProductDetail.tags)) {
            mSubjectTxt.setVisibility(View.VISIBLE);
            mSubjectTxt.setText(mProductDetail.tags);
        } else {
            mSubjectTxt.setVisibility(View.GONE);
        }

        if (!StringUtil.emptyOrNull(mProductDetail.departure)) {
            mDepartureCity.setVisibility(View.VISIBLE);
            mDepartureCity.setText(mProductDetail.departure + "出发");
        } else {
            mDepartureCity.setVisibility(View.GONE);
        }

        if (mProductDetail.priceList != null
                && mProductDetail.priceList.size() > 0) {
            // Previews at most the first three departure dates, because the loop breaks at index
            // 3. Example: five dates give three "yy.MM.dd  ,  " entries followed by "...". Each
            // tripDate must parse as a long, or Long.parseLong throws.
            StringBuilder str = new StringBuilder("出发日期:    ");
            for (int i = 0; i < mProductDetail.priceList.size(); i++) {
                if (i == 3) {
                    break;
                }
                str.append(
                        DateUtil.getDateStrByFormat(
                                Long.parseLong(mProductDetail.priceList.get(i).tripDate), "yy.MM.dd"))
                        .append("  ,  ");
            }
            mCalendarBar.setEnabled(true);
            // The book button keeps what the sale check at the top set.
            mCalendatTxt.setText(str.append("..."));
            mCalendarArrow.setVisibility(View.VISIBLE);
        } else {
            // With no departure dates the calendar bar is disabled and booking is blocked, even
            // when the sale window is still open.
            mCalendarBar.setEnabled(false);
            mBookBtn.setEnabled(false);
            mCalendarArrow.setVisibility(View.INVISIBLE);
            mCalendatTxt.setText("出发日期:    暂无 ");
        }
        // The HTML sections load last, once mIsTicket is known. If refreshData runs on the UI
        // thread, runOnUiThread executes the runnable at once, so loadUrl still sees isFirstLoad
        // true before it is cleared below.
        runBackGroundLoadH5Data();
        isFirstLoad = false;
    }

    /**
     * Parses relatedProducts into TicketModel items, groups them by ticket_type, and inflates one
     * titled group per type with a row per ticket. Because a HashMap is used, group order is not
     * tied to the JSON order. Any exception ends the build silently and keeps the rows already
     * added.
     */
    @SuppressWarnings("unchecked")
    private void addTicketDetail() {
        HashMap<String, ArrayList<TicketModel>> map = new HashMap<String, ArrayList<TicketModel>>();
        setInVisibleWhenTicket();
        try {
            ArrayList<TicketModel> ticketList = (ArrayList<TicketModel>)JsonUtils
                    .parseJson2List(mProductDetail.relatedProducts, TicketModel.class);
            for (TicketModel data : ticketList) {
                String type = data.ticket_type;
                // Tickets keep their JSON order within a type. The first ticket of a new type
                // creates its list.
                if (map.containsKey(type)) {
                    map.get(type).add(data);
                } else {
                    ArrayList<TicketModel> temp = new ArrayList<TicketModel>();
                    temp.add(data);
                    map.put(type, temp);
                }
            }

            Iterator iter = map.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                String typeStr = (String) entry.getKey();
                ArrayList<TicketModel> same_ticket = (ArrayList<TicketModel>) entry
                        .getValue();
                View container = mInflater.inflate(
                        R.layout.ticket_container_layout, null);
                LinearLayout realContainer = (LinearLayout) container
                        .findViewById(R.id.container);
                TextView typeTxt = (TextView) container.findViewById(R.id.type);
                typeTxt.setText(getTicketType(typeStr));
                for (TicketModel ticket : same_ticket) {
                    View ticketView = mInflater.inflate(
                            R.layout.ticket_item_layout, null);
                    TextView ticketName = (TextView) ticketView
                            .findViewById(R.id.product_name);
                    TextView productID = (TextView) ticketView
                            .findViewById(R.id.product_id);
                    TextView salePrice = (TextView) ticketView
                            .findViewById(R.id.sale_price);
                    TextView originPrice = (TextView) ticketView
                            .findViewById(R.id.origin_price);
                    TextView ticketBooBtn = (TextView) ticketView
                            .findViewById(R.id.ticket_book_btn);
                    TextView ticketDescript = (TextView) ticketView
                            .findViewById(R.id.descript);
                    ticketDescript.setVisibility(View.GONE);
                    // The row's TicketModel travels in the button tag. onClick reads it back under
                    // ticket_book_btn to build the order param.
                    ticketBooBtn.setTag(ticket);
                    ticketBooBtn.setOnClickListener(this);
                    // offsale_time is in seconds, like saleTo. A ticket past it gets a disabled
                    // button with the ended background and label; otherwise the button shows the
                    // pre-book text.
                    long nowTime = ParametersUtils.getExactlyCurrentTime();
                    if (ticket.offsale_time - nowTime / 1000L <= 0) {
                        ticketBooBtn.setEnabled(false);
                        ticketBooBtn
                                .setBackgroundResource(R.drawable.button_disenable_radius_drawble);
                        ticketBooBtn.setText("已结束");
                    } else {
                        ticketBooBtn.setEnabled(true);
                        ticketBooBtn
                                .setBackgroundResource(R.drawable.button_nosolid_drawble);
                        ticketBooBtn.setText(R.string.pre_book);
                    }

                    // Empty prices leave the layout's own text in place. An original price gets
                    // strike-through and smaller grey styles.
                    if (!StringUtil.emptyOrNull(ticket.sale_price)) {
                        salePrice.setText(HomePageHelpUtil
                                .getSpannableStringBuilder(getActivity(),
                                        R.style.text_12_f10180, getActivity()
                                                .getResources().getString(
                                                        R.string.rmb),
                                        R.style.text_18_f10180, HomePageHelpUtil
                                                .getMoney(ticket.sale_price)));
                    }

                    if (!StringUtil.emptyOrNull(ticket.ori_price)) {
                        originPrice.getPaint().setFlags(
                                Paint.STRIKE_THRU_TEXT_FLAG);
                        originPrice.setText( HomePageHelpUtil
                                .getSpannableStringBuilder(getActivity(),
                                        R.style.text_10_bbbbbb, getActivity()
                                                .getResources().getString(
                                                        R.string.rmb),
                                        R.style.text_12_bbbbbb, HomePageHelpUtil
                                                .getMoney(ticket.ori_price)));
                    } else {
                        originPrice.setText("");
                    }
                    TextView view = (TextView)ticketView.findViewById(R.id.descript);
                    setTextView(ticketName, ticket.title);
                    // The code line is always set, as the label, two spaces, then the ticket's sn.
                    setTextView(productID, getString(R.string.product_detail_code) + "  " + ticket.sn);

                    realContainer.addView(ticketView);
                }
                mTicketView.addView(container);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Maps ticket type codes "1" to "8" to fixed labels, and any other code to an empty label. A
     * null type throws NullPointerException from equals, which the catch in addTicketDetail
     * absorbs.
     */
    private String getTicketType(String type) {
        String result = "";
        if (type.equals("1")) {
            result = "普通票";
        } else if (type.equals("2")) {
            result = "特价票";
        } else if (type.equals("3")) {
            result = "团体票";
        } else if (type.equals("4")) {
            result = "儿童票";
        } else if (type.equals("5")) {
            result = "长者票";
        } else if (type.equals("6")) {
            result = "学生票";
        } else if (type.equals("7")) {
            result = "套票";
        } else if (type.equals("8")) {
            result = "联票";
        }
        return result;
    }

    /**
     * Keeps the view's current text when the value is null or empty.
     */
    private void setTextView(TextView view, String value) {
        if (!StringUtil.emptyOrNull(value)) {
            view.setText(value);
        }
    }

    /**
     * Hides the date bar, countdown, product code and a divider for ticket products.
     */
    private void setInVisibleWhenTicket() {
        mCalendarBar.setVisibility(View.GONE);
        mCountDownTxt.setVisibility(View.GONE);
        mProductCodeTxt.setVisibility(View.GONE);
        mRootView.findViewById(R.id.line).setVisibility(View.GONE);
    }

    /**
     * Posts the HTML loading to the UI thread, where WebView calls must run. For tours the route
     * HTML is the scheduleDetail taken from tripsDetail; for tickets the route WebView is not
     * loaded at all.
     */
    private void runBackGroundLoadH5Data() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!mIsTicket) {
                    loadUrl(mLightWeb, mProductDetail.prdHighlights,
                            mLightContainer, mLightLine);
                    String routeContent = "";
                    try {
                        if (!StringUtil
                                .emptyOrNull(mProductDetail.tripsDetail)) {
                            // A JSONException leaves routeContent empty, so loadUrl hides the
                            // route section.
                            routeContent = JsonUtils.getJsonArrayString(
                                    mProductDetail.tripsDetail, "scheduleDetail");
                            mProductDetail.tripsDetail.replace("[", "").replace("]", "");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    loadUrl(mRouteWeb, routeContent , mRouteContainer, mRrouteLine);
                    loadUrl(mCastWeb, mProductDetail.feeDesc, mCastContainer,
                            mCastLine);
                    loadUrl(mBookWeb, mProductDetail.bookDesc, mBookingContainer,
                            mBookLine);
                } else {
                    loadUrl(mLightWeb,
                            mProductDetail.ticketDetail.descriptions,
                            mLightContainer, mLightLine);
                    loadUrl(mCastWeb, mProductDetail.ticketDetail.traffic,
                            mCastContainer, mCastLine);
                    loadUrl(mBookWeb, mProductDetail.ticketDetail.bookNotice, mBookingContainer,
                            mBookLine);
                }
                // Layout is requested once, after all sections have changed visibility, so the
                // scroll view measures its content again.
                mScrollView.requestLayout();
            }
        });
    }

    /**
     * Treats its url argument as HTML content, not as an address. Empty content, or exactly
     * "<br><br>" in any case, hides the web's parent, header and divider and clears the tag.
     * Otherwise the section is shown and tagged "sticky".
     */
    private void loadUrl(WlxWebView web, String url, View container, View line) {
        if (!StringUtil.emptyOrNull(url)
                && !url.equalsIgnoreCase("<br><br>")) {
            // Fragments without an <html> tag are wrapped in a page with a UTF-8 charset, a fixed
            // device-width viewport, phone and email detection off, and images stretched to full
            // width.
            if (!url.contains("<html>")) {
                url = "<!DOCTYPE html>\n" + "<html>\n"
                        + "    <head>\n"
                        + "        <meta charset='utf-8' />\n"
                        + "        <meta name=\"viewport\" content=\"width=device-width,minimum-scale=1.0,maximum-scale=1.0,user-scalable=no\"/>\n"
                        + "        <meta name=\"format-detection\" content=\"telephone=no, email=no\"/>  \n" + "        <style type=\"text/css\">\n"
                        + "        \timg {\n"
                        + "        \t\twidth: 100%;\n" + "        \t}\n"
                        + "        </style>\n" + "    </head>\n" + "    <body>" + url
                        + "</body>\n" + "</html>";
            }
            web.loadDataWithBaseURL("", url, "text/html", "UTF-8", "");
            // Only on the first load is the highlight WebView's parent forced visible. Later loads
            // keep whatever expanded state the user chose.
            if(isFirstLoad&&web==mLightWeb)
            ((View)web.getParent()).setVisibility(View.VISIBLE);
            container.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            container.setTag("sticky");
        } else {
            ((View)web.getParent()).setVisibility(View.GONE);
            container.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            container.setTag(null);
        }
    }

    /**
     * Ties each WebView to the scroll view, keeps link taps inside the same WebView, and cancels
     * any load that hits an SSL error.
     */
    private void initWebView(WlxWebView webView) {
        webView.setScrollView(mScrollView);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // 如果不需要其他对点击链接事件的处理返回true，否则返回false
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view,
                    SslErrorHandler handler, SslError error) {
                handler.cancel();
            };
        });

    }

    /**
     * Every clickable view here goes to onClick, except the loading layout's retry button, which
     * uses refreshListener.
     */
    private void addListener() {
        mCalendarBar.setOnClickListener(this);
        mCallVipTravelService.setOnClickListener(this);
        mBookBtn.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mShare.setOnClickListener(this);
        mLightContainer.setOnClickListener(this);
        mRouteContainer.setOnClickListener(this);
        mCastContainer.setOnClickListener(this);
        mBookingContainer.setOnClickListener(this);
        mLoadingLayout.setRefreshClickListener(refreshListener);
    }

    public String getTAG() {
        return TAG;
    }

    /**
     * The arguments should carry GOODID and may carry PAGE_ORIGIN and GOODS_RANK. Missing ints are
     * read as 0.
     */
    public static TravelDetailFragment newInstance(Bundle bundle) {
        TravelDetailFragment fragment = new TravelDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private int goods_rank;

    /**
     * One dispatcher for this fragment's views, the ticket rows and the share dialog. A fast
     * second tap is dropped before any id is checked.
     */
    @Override
    public void onClick(View v) {
        // 防止快速重复点击
        if (CheckDoubleClickUtil.isFastDoubleClick()) {
            return;
        }
        Log.d("clickitem","clickitem");
        int id = v.getId();
        if (id == R.id.left_back) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else if (id == R.id.share) {
            // Opens the share dialog and logs a share analytics event.
            shareApp();
            VSTUMeng.onEvent(getActivity().getApplicationContext(),
                    R.string.Detail_shangpinfenxiang, null);
        } else if (id == R.id.light) {
            // A selected arrow means the section is expanded, so a click hides the body.
            // Highlights and route also scroll by 110 px when collapsing; fee and booking sections
            // toggle without scrolling.
            boolean isSelect = mLightImage.isSelected();
            mLightEntityView.setVisibility(isSelect ? View.GONE : View.VISIBLE);
            if (isSelect) {
                mScrollView.scrollBy(0, 110);
            }
            mLightImage.setSelected(!mLightImage.isSelected());
        } else if (id == R.id.route_contianer) {
            boolean isSelect = mRouteImage.isSelected();
            mRouteEntityView.setVisibility(isSelect ? View.GONE : View.VISIBLE);
            if (isSelect) {
                mScrollView.scrollBy(0, 110);
            }
            mRouteImage.setSelected(!mRouteImage.isSelected());
        } else if (id == R.id.cast_contianer) {
            boolean isSelect = mCastImage.isSelected();
            mCastEntityView.setVisibility(isSelect ? View.GONE : View.VISIBLE);
            mCastImage.setSelected(!mCastImage.isSelected());
        } else if (id == R.id.bookinginfor_contianer) {
            boolean isSelect = mBookImage.isSelected();
            mBookEntityView.setVisibility(isSelect ? View.GONE : View.VISIBLE);
            mBookImage.setSelected(!mBookImage.isSelected());
        }

        else if (id == R.id.call_vip) {
            // Without a vendor code, the tap sets isShowToast and requests vendor info again, and
            // serverController's callback then opens the sheet or toasts the error. With a code
            // the sheet opens at once.
            if (StringUtil
                    .emptyOrNull(vendorInfo.vendor_code)) {
                isShowToast = true;
                mLoadingLayout.showProcess();
                getRequsetVenderInfo();
            } else {
                callCustomService();
            }
            VSTUMeng.onEvent(getActivity().getApplicationContext(),
                    R.string.Detail_zixunkefu, null);
        } else if (id == R.id.ticket_book_btn) {
            // Most fields come from mProductDetail, but the product id comes from the ticket's
            // vendor_product_id, which Long.parseLong must accept. sn and title come from the
            // ticket. Without a detail, only sn and title are filled.
            TicketModel ticketModelData = (TicketModel) v.getTag();
            ProductOrderParam param = new ProductOrderParam();
            if (mProductDetail != null) {
                param.confirmType = mProductDetail.confirmType;
                param.maxSaleNum = mProductDetail.maxSaleNum;
                param.minSaleNum = mProductDetail.minSaleNum;
                param.childAllowed = isChildAllowed();
                param.priceList = mProductDetail.priceList;
                param.productId = Long
                        .parseLong(ticketModelData.vendor_product_id);
                param.profileRequire = mProductDetail.profileRequire;
                param.routeType = mProductDetail.routeType;
                param.productType = mProductDetail.productType;
                param.saleFrom = mProductDetail.saleFrom;
                param.saleTo = mProductDetail.saleTo;
            }
            param.sn = ticketModelData.sn;
            param.title = ticketModelData.title;
            goToPriceCalendarAcctivit(param);
        } else if (id == R.id.calendar_bar || id == R.id.bookbtn) {
            // The date bar and the book button build the same param from mProductDetail alone; if
            // it is null the param goes out empty. Only the analytics event differs between the
            // two ids.
            ProductOrderParam param = new ProductOrderParam();
            if (mProductDetail != null) {
                param.confirmType = mProductDetail.confirmType;
                param.maxSaleNum = mProductDetail.maxSaleNum;
                param.minSaleNum = mProductDetail.minSaleNum;
                param.childAllowed = isChildAllowed();
                param.priceList = mProductDetail.priceList;
                param.productId = mProductDetail.productId;
                param.profileRequire = mProductDetail.profileRequire;
                param.routeType = mProductDetail.routeType;
                param.productType = mProductDetail.productType;
                param.saleFrom = mProductDetail.saleFrom;
                param.saleTo = mProductDetail.saleTo;
                param.sn = mProductDetail.sn;
                param.title = mProductDetail.title;
            }
            goToPriceCalendarAcctivit(param);
            if (id == R.id.bookbtn) {
                VSTUMeng.onEvent(getActivity().getApplicationContext(),
                        R.string.Detail_lijiyuding, null);
            } else if (id == R.id.calendar_bar) {
                VSTUMeng.onEvent(getActivity().getApplicationContext(),
                        R.string.Detail_chufariqi, null);
            }
        } else if (id == R.id.cancel) {
            // The remaining ids belong to the share dialog, whose clicks arrive here because
            // showShareDialog passes this fragment to initListener.
            shareDialog.dismiss();
        } else if (id == R.id.sina) {
            startWeiboShare();
            shareDialog.dismiss();
        } else if (id == R.id.weixin_pengyou) {
            // Both chat shares send the title, subtitle, share URL, and the first image or an
            // empty string, and differ only in the final flag. This branch dismisses the dialog
            // only when a detail exists; the next branch always dismisses it.
            WeixinManager manager = new WeixinManager(getActivity());
            if (mProductDetail != null) {
                manager.shareToWx(mProductDetail.title, mProductDetail.subTitle,
                        mProductDetail.shareUrl,
                        mProductDetail.listImg != null && mProductDetail.listImg.size() > 0
                                ? mProductDetail.listImg.get(0) : "", false);
                shareDialog.dismiss();
            }
        } else if (id == R.id.pengyouquan) {
            WeixinManager manager = new WeixinManager(getActivity());
            if (mProductDetail != null) {
                manager.shareToWx(mProductDetail.title, mProductDetail.subTitle,
                        mProductDetail.shareUrl,
                        mProductDetail.listImg != null && mProductDetail.listImg.size() > 0
                                ? mProductDetail.listImg.get(0) : "", true);
            }
            shareDialog.dismiss();
        } else if (id == R.id.copy_url) {
            // Uses the android.text ClipboardManager. Copying and the success toast need a detail,
            // but the dialog closes either way.
            ClipboardManager clip = (ClipboardManager) getActivity()
                    .getSystemService(getActivity().CLIPBOARD_SERVICE);
            if (mProductDetail != null) {
                clip.setText(mProductDetail.shareUrl);
                ToastUtils.showToast("复制成功");
            }
            shareDialog.dismiss();
        }
    }

    /**
     * childAllowed arrives as text. Only a case-insensitive "True" yields true; anything else,
     * including null, gives false. Both callers reach it only inside their mProductDetail null
     * checks.
     */
    private boolean isChildAllowed() {
        boolean result = false;

        if (!StringUtil.emptyOrNull(mProductDetail.childAllowed)
                && mProductDetail.childAllowed.equalsIgnoreCase("True")) {
            result = true;
        }
        return result;
    }

    /**
     * Logged-in users go to the order calendar with the param. Others get an implicit intent with
     * a login action, and the param is not kept.
     */
    void goToPriceCalendarAcctivit(ProductOrderParam param) {
        if (Session.isLogin()) {
            OrderController.gotoOrderCalendarActivity(getActivity(), param);
        } else {
            Intent intent = new Intent();
            intent.setAction("com.synerel.vstrip.Login");
            startActivity(intent);
        }
    }

    private Button call_vip;

    /**
     * Builds the customer-service sheet, stores it in mDialogView, and asks DialogManager to show
     * it under CALL_CUSTOM_SERVICE_DIALOG. getCustomerView returns mDialogView, so it is assigned
     * before the request.
     */
    private void callCustomService() {
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each button first removes the sheet by its tag. The online button does nothing
                // more.
                FragmentExchangeController.removeFragment(
                        TravelDetailFragment.this.getChildFragmentManager(),
                        CALL_CUSTOM_SERVICE_DIALOG);
                int id = v.getId();
                if (id == R.id.call_vip_btn) {
                    String str = getActivity().getResources().getString(
                            R.string.vip_service_toast_1);
                    String str1 ;
                    // With a phone number, the message is formatted from phone, vendor code and
                    // tips. Without one, a fixed fallback string is used, while callVIPService
                    // still receives vendorInfo.phone.
                    if(vendorInfo!=null&&!TextUtils.isEmpty(vendorInfo.phone)){
                         str1 = String.format(str, vendorInfo.phone, vendorInfo.vendor_code, vendorInfo.tips);
                    }else{
                        str1 = getActivity().getResources().getString(
                                R.string.vip_service_toast);
                    }
                    VTripCallManager.getInstance().callVIPService(getActivity(), str1,vendorInfo.phone);

                } else if (id == R.id.call_online_btn) {

                }
            }
        };
        View view = getActivity().getLayoutInflater().inflate(
                R.layout.call_vip_service_dialog_layout, null);

        TextView codeTxt = (TextView) view.findViewById(R.id.product_id_txt);
        codeTxt.setText(getString(R.string.product_detail_code)
                + mProductDetail.sn);

        call_vip = (Button) view.findViewById(R.id.call_vip_btn);
        // The call button gets the formatted phone and vendor code label only when a vendor code
        // exists; otherwise it keeps the layout's text.
        if(!StringUtil.emptyOrNull(vendorInfo.vendor_code)){
            callStr = getActivity().getResources().getString(
                    R.string.call_service_toast);
            call_vip.setText(
                    String.format(callStr, vendorInfo.phone, vendorInfo.vendor_code)
            );
        }

        call_vip.setOnClickListener(listener);

        Button call_vip_online = (Button) view.findViewById(R.id.call_online_btn);
        call_vip_online.setOnClickListener(listener);

        mDialogView = view;
        // Full width, content height and bottom gravity, so the sheet sits at the foot of its
        // FrameLayout parent.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        mDialogView.setLayoutParams(params);
        DialogManager.showCustomViewDialog(null, this,
                CALL_CUSTOM_SERVICE_DIALOG);
    }

    private ServerController serverController;

    /**
     * Created up front so that vendor_code checks never meet a null object. This same instance is
     * handed to each vendor request.
     */
    private VendorInfo vendorInfo = new VendorInfo();

    private String callStr;

    private String mTopImageUrl = "";

    boolean isTopImgBlur = false;

    private boolean isShareBarBlur = false;

    /**
     * Default stretch base and cap; resetImageViewAttr restores both before each refresh.
     */
    private int INITMAXLENGTH = 600; //初始化图片高度

    private int MAXLENGTH = 1000; //图片最大高度

    private int mSrollViewY = 0;

    /**
     * initImgHeight is the height the image snaps back to. imgHeight is the largest height that
     * stretching may reach.
     */
    private int initImgHeight = INITMAXLENGTH; //每次图片初始化重新赋值

    private int imgHeight = MAXLENGTH; //进入页面重置后的图片所下偏移的实际距离

    //弹窗变量
    private ShareDialog shareDialog;

    private String IMG_OPERATION_DIALOG = "share_dialog";

    private String CALL_CUSTOM_SERVICE_DIALOG = "call_custom_service";

    private View mDialogView;

    /** 网络请求是否完成 ,默认第一次进入，为正在请求状态*/
    private boolean isRequesting = true;

    /**
     * True from onCreateView until the end of the first refreshData. On failure it decides between
     * the full error layout and a toast.
     */
    private boolean isFirstLoad;
    
    /**
     * Set only by the call button's vendor retry. The server callbacks read it and clear it.
     */
    private boolean isShowToast = false;

    @Override
    public void onActionDown() {

        // Records the image height at touch-down as the height to snap back to.
        initImgHeight = mTopImageView.getHeight();
    }

    @Override
    public void onScrollChangge(int scrollY) {
        // Stores the scroll offset, which onResetMeasure reads.
        mSrollViewY = scrollY;
        if (scrollY > mTopImageView.getHeight() - 100 && !isShareBarBlur
                || (scrollY >= mTopImageView.getHeight() - 100)) {
        }
        if (scrollY > (mTopImageView.getHeight() / 2 - 100)) {
        }

    }

    @Override
    public void onScrollMoveDistance(int value) {
        // Each move event grows the header through setImageHeight. The distance passed in is not
        // used, because growth is a fixed 3 px per call.
        setImageHeight(value);

    }

    @Override
    public void onResetMeasure() {
        // Snaps the image back to initImgHeight. This is skipped while that height is zero or
        // less.
        if (initImgHeight > 0) {
            resetImageViewWh();
        }
        if(mSrollViewY==0&&!isRequesting){
        }
    }

    /**
     * Created by the fragment on the main thread. It applies a height sent in msg.what: stores it
     * as the new base, sets the layout height, and shows the image.
     */
    private Handler mHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            int height = msg.what;
            initImgHeight = height;
            mTopImageView.getLayoutParams().height = height;
            mTopImageView.setVisibility(View.VISIBLE);
            mTopImageView.requestLayout();
        };

    };

    /**
     * Restores the header to initImgHeight and re-lays out the scroll view so the content moves up
     * with it.
     */
    private void resetImageViewWh() {
        ViewGroup.LayoutParams par = mTopImageView.getLayoutParams();
        par.height = initImgHeight;
        mTopImageView.setLayoutParams(par);
        mScrollView.requestLayout();
    }

    @Override
    public void onActionUp(boolean isRefresh, boolean isUp) {
        // With a positive base height, a release flagged as a refresh reloads the top image from
        // mTopImageUrl.
        if (initImgHeight > 0) {
            if (isRefresh) {
                resetTopImageSource();
                Log.d("Blur", String.valueOf(mSrollViewY));
            } else {
                if (!isTopImgBlur && isUp) {
                }
            }
        }
    }

    /**
     * Reloads mTopImageUrl with options that show no loading image. This is skipped when no URL
     * was stored.
     */
    void resetTopImageSource() {
        isTopImgBlur = false;
        if (!StringUtil.emptyOrNull(mTopImageUrl)) {
            ImageLoader.getInstance().displayImage(mTopImageUrl,
                    mTopImageView,
                    TravelImageLoadOption.noImageOnLoadingoptions);
        }
    }

    void resetImageViewAttr() {
        // Called from refreshData. BitmapWorkerTask and mHandler can later replace these values.
        initImgHeight = INITMAXLENGTH;
        imgHeight = MAXLENGTH;
        isTopImgBlur = false;
    }

    /**
     * Grows the header by 3 px per call while its top is at or below y = -1 in the window and both
     * heights are positive. It stops once another step would pass imgHeight. Example: with base
     * 600 and cap 1000, starting at 600 px it reaches 702 after 34 calls; 702 lies between 700 and
     * 703, so isRequesting is set if no request is pending. Growth halts at 999.
     */
    void setImageHeight(int addHeight) {
        int[] location = new int[2];
        mTopImageView.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
        if (location[1] >= -1 && initImgHeight > 0 && imgHeight > 0) {
            int i = 3;
            ViewGroup.LayoutParams par = mTopImageView.getLayoutParams();
            if (par.height + i <= imgHeight) {
                if (par.height + i > imgHeight) {
                    par.height = imgHeight;
                } else {
                    par.height += i;
                    if (par.height > initImgHeight + 100
                            && par.height < initImgHeight + 103&&!isRequesting) {
                        isRequesting = true;
                        Log.d("isRefresh", "xxxisRefresh");
                    }

                }
                mTopImageView.setLayoutParams(par);
            }

        }

    }

    /**
     * Fetches and decodes an image over a URL connection with a 5 s connect timeout and a 10 s
     * read timeout. Any error is printed and null is returned, and an opened connection is
     * disconnected in finally.
     */
    private Bitmap downloadBitmap(String imageUrl) {
        Bitmap bitmap = null;
        HttpURLConnection con = null;
        try {
            URL url = new URL(imageUrl);
            con = (HttpURLConnection) url.openConnection();
            con.setConnectTimeout(5000);
            con.setReadTimeout(10000);
            bitmap = BitmapFactory.decodeStream(con.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
        return bitmap;
    }

    private void shareApp() {
        showShareDialog();
    }

    @Override
    public View getCustomerView(String mTag) {
        return mDialogView;
    }

    /**
     * Stops the countdown ticker when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        resetShutTime();
    }

    void resetShutTime() {
        // The null check covers a destroy that happens before initView bound the ticker.
        if (mCountDownTxt != null) {
            mCountDownTxt.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * On success it stops any running countdown before refreshData restarts it, then removes the
     * loading view and reports the page view.
     */
    TravelDetailManager.CallBackDetailListener detailCallBackListener = new TravelDetailManager.CallBackDetailListener() {
        public void successCallBack(ProductDetail detail) {
            isRequesting = false;
            mProductDetail = detail;
            resetShutTime();
            refreshData();
            mLoadingLayout.removeProcess();
            bbPage();
        }

        // Before any successful load, the page shows the error layout with the server message and
        // hides the toolbar. After one, a toast appears and the current content stays.
        @Override
        public void failCallBack(String errorMessage) {
            isRequesting = false;
            if(isFirstLoad){
                mLoadingLayout.showError();
                mLoadingLayout.updateErrorText(errorMessage);
                mTipToolBar.setVisibility(View.GONE);
            }else{
                ToastManager
                .show(getActivity(), "刷新数据失败,请稍后再试");
            }
        }
    };

    /**
     * Reports a page-enter event named CpConfig.page_prefix plus "commodity_detail", with
     * properties {list_type, goods_id} and an origin of {page_origin, goods_rank}. JSON or
     * reporting errors are ignored.
     */
    public  void bbPage(){
        if(mProductDetail!=null){
            try {
                CpPage page = new CpPage(CpConfig.page_prefix
                        + "commodity_detail");
                String propety = new JSONStringer().object()
                        .key("list_type").value(mProductDetail.productType)
                        .key("goods_id").value(mGoodid)
                        .endObject().toString();
                CpPage.property(page, propety);
                String origin = new JSONStringer()
                        .object().key(PAGE_ORIGIN)
                        .value(page_origin).key(GOODS_RANK)
                        .value(goods_rank).endObject().toString();
                CpPage.setOrigin(origin, page);
                CpPage.enter(page);
            } catch (Exception e) {
            }
        }
    }

    private WBShare wbShare;

    /**
     * The retry button repeats only the detail request. Vendor info is fetched again only through
     * the call button.
     */
    View.OnClickListener refreshListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getRequesetDetailData();
        }
    };

    /**
     * The dialog is created once and reused, and its buttons call this fragment's onClick.
     */
    public void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(getActivity());
            shareDialog.initListener(this);
        }
        shareDialog.show();
    }

    /**
     * Shows the placeholder while loading and after a failure or cancel, and hides it when the
     * image arrives.
     */
    public ImageLoadingListener defaultImageLoadingListener = new ImageLoadingListener() {
        @Override
        public void onLoadingStarted(String imageUri, View view) {
            mPlaceHolder.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            mPlaceHolder.setVisibility(View.VISIBLE);
        }

        @Override
        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            mPlaceHolder.setVisibility(View.GONE);
        }

        @Override
        public void onLoadingCancelled(String imageUri, View view) {
            mPlaceHolder.setVisibility(View.VISIBLE);
        }
    };

    // sina分享
    private IWeiboShareAPI mWeiboShareAPI;

    /**
     * Weibo share result: code 0 shows "ok", 1 a cancel toast, and 2 the error message. Other
     * codes are ignored.
     */
    @Override
    public void onResponse(BaseResponse baseResponse) {
        switch (baseResponse.errCode) {
            case 0:
                ToastUtils.showLongToast("ok");
                break;
            case 1:
                ToastUtils.showLongToast("取消");
                break;
            case 2:
                ToastUtils.showLongToast("Error Message: " + baseResponse.errMsg);
                break;
        }
    }

    /**
     * A new WBShare is built on every tap. With a detail, it shares one text line holding the
     * title and share URL.
     */
    private void startWeiboShare() {
        // 初始化微博的分享SDK
        wbShare = new WBShare(getActivity());
        // 发送请求消息到微博，唤起微博分享界面
        if (mProductDetail != null) {
            wbShare.share("我分享了#唯美旅行App#【"
                    + mProductDetail.title + "】快来看看吧>>>" + mProductDetail.shareUrl);
        }
    }

    /**
     * Downloads an image off the main thread and uses its pixel height as the stretch cap. Heights
     * above 150 send height minus 150 to mHandler as the new base; for example, 900 px gives a cap
     * of 900 and a base of 750. The bitmap is recycled once measured.
     */
    class BitmapWorkerTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            Bitmap bitmap = downloadBitmap(params[0]);
            if (bitmap != null) {
                imgHeight = bitmap.getHeight();
                if (mTopImageView != null) {
                    if (imgHeight > 150) {
                        Message msg = mHandler.obtainMessage();
                        msg.what = imgHeight - 150;
                        mHandler.sendMessage(msg);
                    }
                }
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                Log.d("down", "实际:" + String.valueOf(imgHeight));
            }
            return null;
        }

    }
}
