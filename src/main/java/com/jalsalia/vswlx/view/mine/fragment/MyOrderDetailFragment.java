/*
 * Shows one order's details and offers the actions its state allows. onCreateView binds the views,
 * wires the listeners and reads the refund mode from stored config. onActivityCreated then reads
 * the order id from the arguments and asks MineOrderManager to fill the shared
 * OrderDetailCachebean through serverController. On success, refreshUIData hides every action
 * button and redraws the base info, booking and passenger rows, the invoice block and the buttons
 * that fit the status. Cancelling goes through refreshController, whose success re-runs the detail
 * request, so the page redraws with the new state.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.umeng.VSTUMeng;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.interfaces.DefaultServerInterface;
import com.jalsalia.vswlx.base.manager.ActivityExchangeController;
import com.jalsalia.vswlx.base.manager.ToastManager;
import com.jalsalia.vswlx.base.manager.VTripCallManager;
import com.jalsalia.vswlx.base.model.ServerController;
import com.jalsalia.vswlx.base.model.ServerErrorResult;
import com.jalsalia.vswlx.base.utils.DateUtil;
import com.jalsalia.vswlx.base.utils.SharePreferencesUtil;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.widget.LoadingLayout;
import com.jalsalia.vswlx.base.widget.dialog.DialogListener;
import com.jalsalia.vswlx.base.widget.dialog.DialogViewer;
import com.jalsalia.vswlx.view.detail.manager.TravelDetailController;
import com.jalsalia.vswlx.view.home.helper.HomePageHelpUtil;
import com.jalsalia.vswlx.view.mine.activity.RefundActivity;
import com.jalsalia.vswlx.view.mine.helper.MineCenterHelper;
import com.jalsalia.vswlx.view.mine.helper.OrderHelperUtil;
import com.jalsalia.vswlx.view.mine.manager.MineOrderManager;
import com.jalsalia.vswlx.view.mine.model.bean.OrderDetailCachebean;
import com.jalsalia.vswlx.view.mine.model.entity.OrderDetailModel;
import com.jalsalia.vswlx.view.mine.model.entity.PassengerInformation;
import com.jalsalia.vswlx.view.mine.widget.ShutTimeView;
import com.jalsalia.vswlx.view.order.controller.OrderController;
import com.jalsalia.vswlx.view.order.model.cachebean.CreateOrderCachebean;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as its own title bar listener and click listener; onClick dispatches on view id for each
 * control registered in addListener.
 */
public class MyOrderDetailFragment extends BaseFragment  implements ISDKTitleBar,View.OnClickListener {

    public static final String TAG = "MyOrderDetailFragment";

    private View mRootView;
    SDKTitleBar mTitleBar;
    LoadingLayout mLoadingLayout;
    View mBaseInforContainer;
    TextView mOrderStatus;
    TextView mOrderCodeTxt;
    TextView mProductName;
    TextView mOrderAmount;
    TextView mDepartDateTxt;
    TextView mPeopleCount;
    TextView mPassenegerTitle;
    View passengerAboveLine;
    LinearLayout mPassengerContainer;
    TextView mBookDate;
    TextView mPayTitle;
    TextView mPayType;
    View mInvoiceContainer;
    TextView mInvoiceTitle;
    TextView mReceiverTxt;
    TextView mAddressTxt;
    TextView mInvoicePhoneTxt;
    TextView mPostCodeTxt;
    Button mCancelBtn;
    Button mPayBtn;
    Button mRefundBtn;
    Button mLookRefundDetailCodeBtn;
    TextView mSendCodeBtn;
    /**
     * Used only for the cancel request. On success it starts a fresh detail request instead of
     * redrawing directly, and on failure it toasts the server's error text when there is one.
     */
    private ServerController refreshController;
    /**
     * Carries the order detail request; its callbacks either end the loading state and redraw, or
     * show the load-failure view.
     */
    private ServerController serverController;
    private OrderDetailCachebean mOrderDetailCachebean = new OrderDetailCachebean();
    /**
     * Reference to the cache bean's detailCachebean, taken when the fragment is constructed; most
     * render and click code reads the order through it.
     */
    private OrderDetailModel mOrderDetailData = mOrderDetailCachebean.detailCachebean;
    /**
     * Argument key for the order id; an absent key reads as 0.
     */
    public static final String ORDERID="orderid";
    public long mOrderId;
    private LayoutInflater mInflater;
    /**
     * Refund mode read from stored config. The default of 1 routes the refund button to the in-app
     * refund flow; any other value routes it to the customer-service call.
     */
    private int refund = 1;

    public String getTAG() {
        return TAG;
    }

    /**
     * Factory that attaches the caller's bundle, which should carry the order id under ORDERID.
     */
    public static MyOrderDetailFragment newInstance(Bundle args) {
        MyOrderDetailFragment fragment = new MyOrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the views and serverController already exist when the
        // request is sent. With no arguments no request is made, and the loading view keeps
        // showing progress.
        Bundle bundle = getArguments();
        if (null != bundle) {
            mOrderId = bundle.getLong(ORDERID, 0);
            requesetOrderDetail();
        }
    }

    private void initRefundInfo(){
        // Config is a JSON string. If it is empty, is not JSON or lacks an integer refund key, the
        // exception is swallowed and refund keeps its prior value.
        String configInfo = SharePreferencesUtil.getString("config_info","");
        if (!TextUtils.isEmpty(configInfo)){
            try{
                refund = new JSONObject(configInfo).getInt("refund");
            }catch (Exception e){

            }
        }

         // Must run after initView, since it writes to mRefundBtn.
         if (refund == 1){
            mRefundBtn.setText("申请退款");
        }else{
            mRefundBtn.setText(R.string.short_refund);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.my_orderdetail_fragment, container, false);
        // Kept for inflating passenger rows later in loadPassengerInfor.
        mInflater = inflater;
        // initView must come first because addListener and initRefundInfo both use the views it
        // looks up.
        initView();
        addListener();
        initRefundInfo();
        initUmengPageName("订单详情页");
        return mRootView;
    }

    private void initView(){
        mTitleBar = (SDKTitleBar)mRootView.findViewById(R.id.title);
        mLoadingLayout = (LoadingLayout)mRootView.findViewById(R.id.loading_layout);
        mBaseInforContainer = mRootView.findViewById(R.id.base_container);
        mOrderStatus = (TextView) mRootView.findViewById(R.id.order_status);
        mOrderCodeTxt = (TextView) mRootView.findViewById(R.id.order_code);
        mProductName= (TextView) mRootView.findViewById(R.id.product_name);
        mOrderAmount = (TextView) mRootView.findViewById(R.id.amount);
        mDepartDateTxt = (TextView) mRootView.findViewById(R.id.depart_date);
        mPeopleCount = (TextView) mRootView.findViewById(R.id.peopel_count);
        mPassenegerTitle = (TextView) mRootView.findViewById(R.id.passengertitle);
        passengerAboveLine = mRootView.findViewById(R.id.line1);
        mPassengerContainer = (LinearLayout) mRootView.findViewById(R.id.passenger_container);
        mBookDate = (TextView) mRootView.findViewById(R.id.book_date_text);
        mPayTitle = (TextView) mRootView.findViewById(R.id.paytype_title);
        mPayType = (TextView) mRootView.findViewById(R.id.paytype_text);
        mInvoiceContainer = mRootView.findViewById(R.id.invoice_container);
        mInvoiceTitle = (TextView) mRootView.findViewById(R.id.invoice_title);
        mReceiverTxt = (TextView) mRootView.findViewById(R.id.receiver_text);
        mAddressTxt = (TextView) mRootView.findViewById(R.id.address_text);
        mInvoicePhoneTxt = (TextView) mRootView.findViewById(R.id.phone_text);
        mPostCodeTxt = (TextView) mRootView.findViewById(R.id.postcode_text);
        mCancelBtn = (Button) mRootView.findViewById(R.id.cancel_btn);
        mPayBtn = (Button) mRootView.findViewById(R.id.go_pay);
        mRefundBtn = (Button) mRootView.findViewById(R.id.refund);
        mSendCodeBtn = (TextView) mRootView.findViewById(R.id.send_btn);
        mLookRefundDetailCodeBtn = (Button) mRootView.findViewById(R.id.look_refund_detail);

        // The loading state starts before any request; the retry listener restarts it and sends
        // the detail request again.
        mLoadingLayout.showProcess();
        mLoadingLayout.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingLayout.showProcess();
                requesetOrderDetail();
            }
        });
        mTitleBar.setTitle(getString(R.string.order_detail_title));
        mTitleBar.setSDKTitlebarListener(this);
        serverController = new ServerController(getActivity());
        serverController.setCallBackInterface(new DefaultServerInterface(){
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                mLoadingLayout.removeProcess();
                 // Runs only once the cache bean has been filled by a successful request.
                 refreshUIData();
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                // Every failure shows the same generic message with code 0, whatever the error
                // data holds.
                mLoadingLayout.onLoadFail(0, "获取数据失败");
            }
        });
	    /*加入刷新的控制器*/
        refreshController = new ServerController(getActivity());
        refreshController.setCallBackInterface(new DefaultServerInterface(){
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                // A successful cancel is not rendered directly. The detail is fetched again, and
                // serverController's success path redraws the page with the updated status.
                requesetOrderDetail();
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                if(data != null && !StringUtil.emptyOrNull(data.errorStr)){
                    ToastManager.show(getActivity(),data.errorStr);
                }
            }
        });
    }

    private void addListener(){
        mBaseInforContainer.setOnClickListener(this);
        mCancelBtn.setOnClickListener(this);
        mPayBtn.setOnClickListener(this);
        mRefundBtn.setOnClickListener(this);
        mSendCodeBtn.setOnClickListener(this);
        mLookRefundDetailCodeBtn.setOnClickListener(this);
    }

    private void requesetOrderDetail(){
        // Results land in mOrderDetailCachebean, and completion is reported through
        // serverController's callbacks.
        MineOrderManager.getInstance().requestOrderDetail(mOrderId,serverController,mOrderDetailCachebean);
    }

    private void refreshUIData(){
        // All action buttons are hidden first, so that after a re-fetch only the buttons
        // loadBtnVisible picks for the current state remain visible.
        initBtn();
        loadBaseOriderInfor();
        loadBookInfor();
        loadInvoiceInformation();
        loadBtnVisible();
    }

    void initBtn(){
        mLookRefundDetailCodeBtn.setVisibility(View.GONE);
        mPayBtn.setVisibility(View.GONE);
        mCancelBtn.setVisibility(View.GONE);
        mRefundBtn.setVisibility(View.GONE);
        mSendCodeBtn.setVisibility(View.GONE);
    }

    private void loadBtnVisible(){
        // A non-empty refundStatus takes precedence over orderStatus: the status text shows the
        // refund state and only the refund-detail button is shown.
        if(mOrderDetailCachebean.detailCachebean!= null
                && !StringUtil.emptyOrNull(mOrderDetailCachebean.detailCachebean.refundStatus)){
            mLookRefundDetailCodeBtn.setVisibility(View.VISIBLE);
            String reValue = mOrderDetailCachebean.detailCachebean.refundStatus;
            mOrderStatus.setText(OrderHelperUtil.getRefundStatus(reValue));
        }else{
            mOrderStatus.setText(OrderHelperUtil.getOrderStatus(mOrderDetailData.orderStatus,false));

            // Any status other than 0 to 3 leaves every button hidden.
            switch (mOrderDetailData.orderStatus){
                case 0:
                    mCancelBtn.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    // Status 1 is checked against the order time. If getTimeDelta returns 31, the
                    // status text switches to its expired variant (flag true) and all buttons are
                    // hidden again; at 30 or below, pay and cancel are offered.
                    long timedelta =  Long.valueOf(mOrderDetailData.orderTime);
                    long payTime = DateUtil.getTimeDelta(timedelta);
                    if(payTime >30){
                        mOrderStatus.setText(OrderHelperUtil.getOrderStatus(mOrderDetailData.orderStatus,true));
                        initBtn();
                    }else{
                        mPayBtn.setVisibility(View.VISIBLE);
                        mCancelBtn.setVisibility(View.VISIBLE);
                    }
                    break;
                // Statuses 2 and 3 allow a refund; the send-code button appears only when saleMode
                // is 1.
                case 2:
                case 3:
                    mRefundBtn.setVisibility(View.VISIBLE);
                    if(mOrderDetailData.saleMode == 1){
                        mSendCodeBtn.setVisibility(View.VISIBLE);
                    }else
                        mSendCodeBtn.setVisibility(View.GONE);
                    break;
            }
        }

    }

    private void loadBaseOriderInfor(){
        mOrderCodeTxt.setText(mOrderDetailData.orderNo);
        mProductName.setText(mOrderDetailData.productName);
        // The amount is drawn as a spannable, with the currency symbol and the number in two
        // different text styles.
        mOrderAmount.setText(HomePageHelpUtil.getSpannableStringBuilder(getActivity(), R.style.text_14_f10180,
                getActivity().getResources().getString(R.string.rmb), R.style.text_20_f10180, mOrderDetailData.amount));
        mDepartDateTxt.setText(DateUtil.getDateByInt(mOrderDetailData.tripDate));
        mPeopleCount.setText(OrderHelperUtil.getOrderPeopleCount(mOrderDetailData.amountItems));
    }

    private void loadBookInfor(){
        //xxxx-xx-xx 年月日
        mBookDate.setText(DateUtil.getTimeStringByFormat("yyyy-MM-dd", mOrderDetailCachebean.detailCachebean.orderTime/1000));
        String payStr = OrderHelperUtil.getPayType(mOrderDetailCachebean.detailCachebean.payInfo.payType);
        // The pay-type title is made visible only when the pay type maps to a non-empty label;
        // otherwise the pay views are left as the layout set them.
        if(!StringUtil.emptyOrNull(payStr)){
            mPayType.setText(payStr);
            mPayTitle.setVisibility(View.VISIBLE);
        }
        loadPassengerInfor();
    }

    private void loadPassengerInfor() {
        if(mPassengerContainer != null){
            //清除之前存在的数据
            mPassengerContainer.removeAllViews();
            // The contact is appended after the passengers, so it renders as the last row. A
            // missing passengers list is created first so the contact can still be added.
            if(mOrderDetailData.contacts != null){
                if(mOrderDetailData.passengers == null)
                    mOrderDetailData.passengers = new ArrayList<PassengerInformation>();
                // 把联系人加入到常旅客里面
                PassengerInformation contact = new PassengerInformation();
                contact.passengerName = mOrderDetailData.contacts.contactName;
                String phoneStr = mOrderDetailData.contacts.phone;
                if(!StringUtil.emptyOrNull(phoneStr)){
                    // The contact phone is masked before display; an empty phone is passed through
                    // unmasked.
                    phoneStr = MineCenterHelper.getEncodeStr(phoneStr,false);
                }
                contact.mobile = phoneStr;
                contact.email = mOrderDetailData.contacts.email;
                //区分联系人
                contact.subVar = true;//标志位
                mOrderDetailData.passengers.add(contact);
            }
            // With no rows at all, the passenger heading and its divider are hidden and nothing is
            // inflated.
            if(mOrderDetailData.passengers == null || mOrderDetailData.passengers.size() == 0){
                passengerAboveLine.setVisibility(View.GONE);
                mPassenegerTitle.setVisibility(View.GONE);
                return;
            }
            mPassenegerTitle.setVisibility(View.VISIBLE);
            passengerAboveLine.setVisibility(View.VISIBLE);
            int i = 0;
            for(PassengerInformation passenger:mOrderDetailData.passengers){
                // i counts rows from 1. Because the contact comes last, passengers get the numbers
                // 1 to n: two passengers and a contact yield Passenger 1, Passenger 2, then the
                // contact row.
                i ++;
                View passengerLayout = mInflater.inflate(R.layout.order_detail_passenger_item,null);
                TextView mPassengerNum = (TextView)passengerLayout.findViewById(R.id.passenger_title);
                TextView mNameTxt = (TextView)passengerLayout.findViewById(R.id.name);
                TextView mPhoneTxt = (TextView)passengerLayout.findViewById(R.id.phone);
                TextView mIdentityTxt = (TextView)passengerLayout.findViewById(R.id.identity);

                mNameTxt.setText(passenger.passengerName);
                mPhoneTxt.setText(passenger.mobile);
                // A passenger row shows a numbered title and a masked identity number. The contact
                // row, flagged by subVar, shows the contact title and its email in the identity
                // field.
                if(!passenger.subVar){
                    mPassengerNum.setText(getString(R.string.passenger)+" "+i);
                    //隐藏部分证件号
                    String codeStr =  passenger.certNo;
                    if(!StringUtil.emptyOrNull(codeStr)){
                        // The masking flag is true only for certType 1, so that type is masked
                        // differently from the others.
                        codeStr = MineCenterHelper.getEncodeStr(codeStr,Integer.valueOf(passenger.certType) == 1);
                    }
                    mIdentityTxt.setText(OrderHelperUtil.getIdentifyType(Integer.valueOf(passenger.certType))+" "+codeStr);
                    // The first passenger row hides its divider line.
                    if(i == 1){
                        passengerLayout.findViewById(R.id.line).setVisibility(View.GONE);
                    }
                }else{
                    mPassengerNum.setText(getString(R.string.concact_title));
                    mIdentityTxt.setText(passenger.email);
                }

                mPassengerContainer.addView(passengerLayout);
            }
        }
    }

    private void loadInvoiceInformation(){
        // Without invoice info the whole invoice block is hidden.
        if(this.mOrderDetailData == null || this.mOrderDetailData.invoiceInfo == null){
            mInvoiceContainer.setVisibility(View.GONE);
            return;
        }
        mInvoiceContainer.setVisibility(View.VISIBLE);
        mInvoiceTitle.setText(mOrderDetailData.invoiceInfo.getInvoiceTitle());
        mReceiverTxt.setText(mOrderDetailData.invoiceInfo.getReceiver());
        mAddressTxt.setText(mOrderDetailData.invoiceInfo.getAddress());
        String phoneStr = mOrderDetailData.invoiceInfo.getPhone();
        if(!StringUtil.emptyOrNull(phoneStr)){
            // Masked the same way as the contact phone; an empty phone is shown as is.
            phoneStr = MineCenterHelper.getEncodeStr(phoneStr,false);
        }
        mInvoicePhoneTxt.setText(phoneStr);
        mPostCodeTxt.setText(mOrderDetailData.invoiceInfo.getZipCode());

    }

    @Override
    public void onLeftClicked() {
        // Opens the main menu activity by explicit class name, then finishes the host activity.
        if(getActivity() != null){
            Intent intent = new Intent();
            intent.setClassName("com.synerel.vstrip","com.synerel.vstrip.activity.MainMenuActivity");
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    public void onRightClicked() {

    }

    @Override
    public void onTitleClicked() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.base_container) {
            // Tapping the base info block opens the product page for this order's product id.
            TravelDetailController.goToProductDetail(getActivity(),String.valueOf(mOrderDetailData.productId));
        } else if (id == R.id.cancel_btn) {
            cancelOrderAction();
            VSTUMeng.onEvent(getActivity().getApplicationContext(), R.string.Goods_quxiaodingdan,null);
        } else if (id == R.id.go_pay) {
            CreateOrderCachebean mCreateOrderCachebean = new CreateOrderCachebean();
            // Fills the people counts of the pay bean from the order's amount items.
            OrderHelperUtil.getPeopleCount(mCreateOrderCachebean,mOrderDetailData.amountItems);
            mCreateOrderCachebean.productName = mOrderDetailData.productName;
            mCreateOrderCachebean.tripDate = mOrderDetailData.tripDate;
            mCreateOrderCachebean.amount = String.valueOf(mOrderDetailData.amount);

            mCreateOrderCachebean.orderid = String.valueOf(mOrderDetailData.orderId);
            mCreateOrderCachebean.isBackToHome = false; //支付成功后要回到详情页
            OrderController.gotoPayActivity(getActivity(), mCreateOrderCachebean);
            VSTUMeng.onEvent(getActivity().getApplicationContext(), R.string.Goods_zhifu,null);
        } else if (id == R.id.send_btn) {
            ((ShutTimeView)v).startShutTime();
            MineOrderManager.getInstance().requestSendSms(getActivity(),mOrderDetailData.orderId);
        } else if (id == R.id.refund) {
            // The refund mode from initRefundInfo decides between the refund form and a
            // customer-service call.
            if (refund == 1){
                OrderController.refundOrderActivity(getActivity(), mOrderDetailData.productName,mOrderDetailData.tripDate,
                        mOrderDetailData.amount,mOrderDetailData.orderId,mOrderDetailData.productId);
            }else{
                callCustomService();
            }
        } else if (id == R.id.look_refund_detail) {
            // Refund details open with the order id and product id passed as extras.
            Intent intent = new Intent(getActivity(), RefundActivity.class);
            intent.putExtra(RefundActivity.ORDER_ID,mOrderDetailData.orderId);
            intent.putExtra("productId",mOrderDetailData.productId);
            ActivityExchangeController.goActivity(getActivity(),intent);
        }
    }

    /**
     * 点击电话
     */
    private void callCustomService(){
        // The toast text and the number are handed to VTripCallManager, which places the call.
        String message = getResources().getString(R.string.vip_service_toast);

        // vip客服电话
        String phoneStr = "000-00000000";
        //拨打电话
        VTripCallManager.getInstance().callVIPService(getActivity(), message, phoneStr);

    }

    void cancelOrderAction(){
        // Confirmation dialog. Only the right button sends the cancel request, through
        // refreshController so the page re-fetches on success; only the left button dismisses the
        // dialog here.
        DialogViewer dialogViewer = new DialogViewer(getActivity(),"订单取消后不能恢复,请再次确认,谢谢", 0,null,"点错了","确认取消",
                new DialogListener() {
                    @Override
                    public void onDialogClick(Dialog dialog, boolean isLeftButonClick, boolean isRightButtonClick) {
                        if(isRightButtonClick){
                            MineOrderManager.getInstance().requestCancelOrder(mOrderDetailData.orderId,refreshController);
                        }
                        if(isLeftButonClick)
                            dialog.dismiss();
                    }
                });
        dialogViewer.show();
    }

}
