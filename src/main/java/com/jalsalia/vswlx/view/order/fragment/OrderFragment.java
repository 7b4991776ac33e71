/*
 * Runs an order-entry screen. Its arguments carry a serialized product and price bundle. That
 * bundle is copied into a cache for the payment step, shown in the header views, and used to build
 * one selectable passenger row per traveller. Passenger choices come back through a shared
 * selection singleton and a broadcast action; invoice choices come back through a shared data
 * singleton read on resume. Booking validates passengers and contact fields, serializes an order
 * model to JSON and sends it through a server controller whose callback picks the next screen by
 * the product's confirm type. A price breakdown overlay is attached to the activity's window
 * manager, so it must be removed by hand, and initView must run before initData because initData
 * writes into the views it looks up.
 */
package com.jalsalia.vswlx.view.order.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.sdk.umeng.VSTUMeng;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.interfaces.DefaultServerInterface;
import com.jalsalia.vswlx.base.manager.ActivityExchangeController;
import com.jalsalia.vswlx.base.model.ServerController;
import com.jalsalia.vswlx.base.model.ServerErrorResult;
import com.jalsalia.vswlx.base.utils.DateUtil;
import com.jalsalia.vswlx.base.utils.DeviceUtil;
import com.jalsalia.vswlx.base.utils.JsonUtils;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.widget.VSCommonInfoBar;
import com.jalsalia.vswlx.base.widget.VSEditableInfoBar;
import com.jalsalia.vswlx.base.widget.VSInfoBar;
import com.jalsalia.vswlx.view.home.helper.HomePageHelpUtil;
import com.jalsalia.vswlx.view.invoice.controller.InvoiceController;
import com.jalsalia.vswlx.view.invoice.db.CommonData;
import com.jalsalia.vswlx.view.invoice.model.bean.InvoiceParamBean;
import com.jalsalia.vswlx.view.mine.activity.PassengerListActivity;
import com.jalsalia.vswlx.view.mine.model.bean.SelectCacheBean;
import com.jalsalia.vswlx.view.mine.model.bean.SelectParamBean;
import com.jalsalia.vswlx.view.mine.model.entity.ContactInformation;
import com.jalsalia.vswlx.view.mine.model.entity.InvoiceInfor;
import com.jalsalia.vswlx.view.mine.model.entity.PassengerInformation;
import com.jalsalia.vswlx.view.mine.model.entity.TravellerModel;
import com.jalsalia.vswlx.view.order.activity.OrderActivity;
import com.jalsalia.vswlx.view.order.controller.OrderController;
import com.jalsalia.vswlx.view.order.manager.OrderManager;
import com.jalsalia.vswlx.view.order.model.cachebean.CreateOrderCachebean;
import com.jalsalia.vswlx.view.order.model.cachebean.OrderInforCachebean;
import com.jalsalia.vswlx.view.order.model.entity.CreateOrderModel;
import com.jalsalia.vswlx.view.order.model.request.CreateOrderRequest;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @desc:订单填写页面Fragment
 */
public class OrderFragment extends BaseFragment implements View.OnClickListener, ISDKTitleBar {

    public static final String TAG = "OrderFragment";
    SDKTitleBar mTitleBar;

    // 产品名称textview
    TextView mProductName;

    // 出发日期
    TextView mCheckDate;

    // 人数
    TextView mPeopleCount;
    // 总价格
    TextView mAmountPrice;
    // 预约按钮
    TextView mBookBtn;

    // 详细信息按钮
    TextView mDetailPriceBtn;

    //出行人布局
    LinearLayout mPassengerLinearLayout;

    //开发票信息
    VSInfoBar userCardTypeVSInfoBar;

    //修改出行人额布局
    TextView modifyPassengerInfo;

    //选择旅客提示
    TextView mSelectTip;

    //出行人组
    ArrayList<VSCommonInfoBar> mAllPassengerEdit = new ArrayList<VSCommonInfoBar>();

    //出行人容器
    LinearLayout mPassengerContainer;

    // 联系人
    VSEditableInfoBar mContactName;
    // 电话号码
    VSEditableInfoBar mContactMobile;
    // 邮箱
    VSEditableInfoBar mContactEmail;

    private Context mContext;
    /**
     * Kept from onCreateView so passenger rows and the price overlay can be inflated long after
     * the view was created.
     */
    private LayoutInflater mInflater;

    // 价格详情弹出框
    private View mDetailWindow;

    /**
     * Bundle key under which callers of newInstance must put the OrderInforCachebean;
     * onActivityCreated reads it back with getSerializable.
     */
    public static final String PRODUCT_KEY = "PRODUCT_KEY";
    /**
     * Starts as an empty bean and is replaced in onActivityCreated only when arguments exist;
     * every later method reads productDetail and price data from it.
     */
    private OrderInforCachebean mOrderInforCachebean = new OrderInforCachebean();
    /**
     * Filled from the arguments, then handed to the create-order request and to both navigation
     * targets after a successful booking.
     */
    private CreateOrderCachebean mCreateOrderCachebean = new CreateOrderCachebean();

    /**
     * Replaced in onResume from the shared CommonData; getCreatOrderRequest attaches invoice
     * details only when its useInvoice flag is 1.
     */
    private InvoiceParamBean mInvoiceParamBean = new InvoiceParamBean();

    /**
     * Copied from the arguments. The parity of mAdultCount decides whether the price overlay shows
     * a single-room line.
     */
    public int mAdultCount;
    public int mChildrenCount;

    /**
     * Used as the number of passenger rows for ticket products, in place of the adult and child
     * counts.
     */
    public int mTicketCount;

    /**
     * Set in initData when productType equals 2; it switches the people text, the row labels and
     * the layout of the price overlay.
     */
    private boolean isTicketProduct;

    // 创建订单做请求使用
    private ServerController serverController;

    /**
     * The inflated layout. The keyboard listener compares its height with that of the window's
     * root view.
     */
    private View mRootView;

    @Override
    protected void onMessageReceive(String action, int actionId, String responseId, Serializable sender) {
        // Messages arrive through the base fragment for each action listed in listReceiveActions.
        super.onMessageReceive(action, actionId, responseId, sender);

        // The match ignores case; on this action the rows are rewritten from the shared selection
        // list.
        if (action.equalsIgnoreCase("SELECT_PASS_ACTION")) {
            refreshPassengerViewText();
        }
    }

    @Override
    public String[] listReceiveActions() {
        // Only action this fragment registers for; it must stay in step with the check in
        // onMessageReceive.
        return new String[]{"SELECT_PASS_ACTION"};
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.order_fragment_layout, container, false);
        mInflater = inflater;
        // initView runs here, before onActivityCreated, so the views exist when initData fills
        // them.
        initView();
        initUmengPageName("订单填写页");
        return mRootView;
    }

    /**
     * 选择了发票页面返回使用发票信息的值给UI显示
     */
    @Override
    public void onResume() {
        super.onResume();
        // CommonData is read on every resume, so returning from the invoice screen updates the bar
        // without a message. initData resets it to null first, so a choice left over from an
        // earlier order is not shown.
        InvoiceParamBean data = CommonData.getInstance().getInvoiceParamBeanData();
        // A null value, or a useInvoice flag other than 0 or 1, leaves both the bean and the bar
        // unchanged.
        if (data != null && data.getUseInvoice() == 1) {
            mInvoiceParamBean = data;
            userCardTypeVSInfoBar.setValueText(mInvoiceParamBean.getInvoiceRise());
        } else if (data != null && data.getUseInvoice() == 0) {
            mInvoiceParamBean = data;
            userCardTypeVSInfoBar.setValueText(getString(R.string.no_use_invoice));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments nothing is copied and initData is not called, so the views keep their
        // layout defaults.
        if (bundle != null) {
            // 出差产品信息
            mOrderInforCachebean = (OrderInforCachebean) bundle.getSerializable(PRODUCT_KEY);

            // 支付页面使用数据
            mCreateOrderCachebean.routeType = mOrderInforCachebean.productDetail.routeType;
            mCreateOrderCachebean.isBackToHome = true;
            mCreateOrderCachebean.adultNum = mOrderInforCachebean.adultNum;
            mCreateOrderCachebean.childNum = mOrderInforCachebean.childNum;
            mCreateOrderCachebean.productName = mOrderInforCachebean.productDetail.title;
            mCreateOrderCachebean.tripDate = mOrderInforCachebean.tripDate;
            // Stored as a string for the payment step, built from the same allTotal that is shown
            // in the price text.
            mCreateOrderCachebean.amount = String.valueOf(mOrderInforCachebean.orderPriceDetail.allTotal);

            // 成人和儿童的数量记同下
            mAdultCount = mOrderInforCachebean.adultNum;
            mChildrenCount = mOrderInforCachebean.childNum;

            //机票使用
            mTicketCount = mOrderInforCachebean.ticketCount;
            // Runs only here, after the counts above are set, because the row counts and labels
            // depend on them.
            initData();
        }
    }

    /**
     * 获取控件
     */
    private void initView() {
        // Each lookup assumes the layout contains that id; the listeners registered below all
        // route to onClick in this class.
        mTitleBar = (SDKTitleBar) mRootView.findViewById(R.id.title);
        mProductName = (TextView) mRootView.findViewById(R.id.product_name);
        mCheckDate = (TextView) mRootView.findViewById(R.id.checkin_date);
        mPeopleCount = (TextView) mRootView.findViewById(R.id.people_num);
        mAmountPrice = (TextView) mRootView.findViewById(R.id.amount_price);
        mBookBtn = (TextView) mRootView.findViewById(R.id.book_btn);
        mDetailPriceBtn = (TextView) mRootView.findViewById(R.id.detail_btn);
        mPassengerLinearLayout = (LinearLayout) mRootView.findViewById(R.id.passenger_container);

        userCardTypeVSInfoBar = (VSInfoBar) mRootView.findViewById(R.id.usercardtype);

        modifyPassengerInfo = (TextView) mRootView.findViewById(R.id.modify_passenger_info);
        mSelectTip = (TextView) mRootView.findViewById(R.id.select_tip);
        mPassengerContainer = (LinearLayout) mRootView.findViewById(R.id.passenger_list_container);

        mContactName = (VSEditableInfoBar) mRootView.findViewById(R.id.contact_name);
        mContactMobile = (VSEditableInfoBar) mRootView.findViewById(R.id.mobile);
        mContactEmail = (VSEditableInfoBar) mRootView.findViewById(R.id.email);

        mContext = getActivity();

        mBookBtn.setOnClickListener(this);
        mTitleBar.setSDKTitlebarListener(this);
        modifyPassengerInfo.setOnClickListener(this);
        mDetailPriceBtn.setOnClickListener(this);

        userCardTypeVSInfoBar.setOnClickListener(this);
        mPassengerContainer.setOnClickListener(this);

        //创建订单回调函数
        serverController = new ServerController(getActivity());
        // The progress indicator is enabled. On success the screen is chosen by confirmType: 0
        // opens payment, 1 opens the success page, and any other value stays on this screen. On
        // failure the server's error text is shown in a toast.
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                if (mOrderInforCachebean.productDetail.confirmType == 0) {
                    gotoPayActivity();
                } else if (mOrderInforCachebean.productDetail.confirmType == 1) {
                    gotoOrderCreateSucceessActivity();
                }
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                ToastUtils.showToast(data.errorStr);
            }
        });

        //监听键盘是否显示
        listenerSoftInput();
    }

    /**
     * 初始化参数
     */
    private void initData() {
        // Clears any invoice choice from an earlier order; onResume then leaves the bar alone
        // until a new choice is stored.
        CommonData.getInstance().setInvoiceParamBeanData(null);
        // Read once here, and the flag steers the rest of this method and the price overlay.
        isTicketProduct = mOrderInforCachebean.productDetail.productType == 2;
        // 进入订单填写页面就清除了选择的旅客
        if (SelectCacheBean.getInstance().getHaveSelectPassList() != null) {
            // Empties the shared selection so every row starts blank. refreshPassengerViewText
            // fills rows from this list by position.
            SelectCacheBean.getInstance().getHaveSelectPassList().clear();
        }
        mProductName.setText(mOrderInforCachebean.productDetail.title);
        mCheckDate.setText("出发日期      " + DateUtil.getDateByInt(mOrderInforCachebean.tripDate));

        // The children suffix is empty when there are no children. For example, 2 adults and 0
        // children give a tip of "选择2" followed by the adult label and two spaces.
        String strChildCounts = mChildrenCount > 0 ? mChildrenCount + getString(R.string.children) : "";
        // The currency symbol and the amount are styled separately, small and large, within one
        // spannable text.
        mAmountPrice.setText(HomePageHelpUtil.getSpannableStringBuilder(getActivity(), R.style.text_14_ffffff, getActivity().getResources().getString(R.string.rmb), R.style.text_18_ffffff, String.valueOf((mOrderInforCachebean.orderPriceDetail.allTotal))));
        mSelectTip.setText("选择" + mAdultCount + getString(R.string.adult) + "  " + strChildCounts);

        // Ticket products get ticketCount rows labelled as passengers. Other products get the
        // adult rows first and then the child rows, and that order fixes which selected traveller
        // lands in which row.
        if (isTicketProduct) {
            mPeopleCount.setText("出游人数      " + mOrderInforCachebean.ticketCount + " " + getString(R.string.page_count));
            // A profileRequire other than 0 hides the passenger section. submitOrder and
            // getCreatOrderRequest then skip passenger checks and data.
            if (mOrderInforCachebean.productDetail.profileRequire == 0)
            {
                mPassengerLinearLayout.setVisibility(View.VISIBLE);
                addPassengerView(mTicketCount, getString(R.string.passenger));
            } else {
                mPassengerLinearLayout.setVisibility(View.GONE);
            }
        } else {
            mPeopleCount.setText("出游人数      " + mOrderInforCachebean.adultNum + getString(R.string.adult) + "   " + strChildCounts);
            if (mOrderInforCachebean.productDetail.profileRequire == 0)
            {
                mPassengerLinearLayout.setVisibility(View.VISIBLE);
                addPassengerView(mAdultCount, getString(R.string.adult));
                addPassengerView(mChildrenCount, getString(R.string.children));
            } else {
                mPassengerLinearLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 添加旅客
     */
    void addPassengerView(int count, String title) {
        // A count of zero or less adds nothing. Each row is added both to the container and to
        // mAllPassengerEdit, whose order is the index order used by refreshPassengerViewText and
        // getALLPassenger.
        for (int i = 0; i < count; i++) {
            View passengerView = mInflater.inflate(R.layout.order_passenger_list_item, null);
            VSCommonInfoBar passengerEdit = (VSCommonInfoBar) passengerView.findViewById(R.id.passenger_edit);
            passengerEdit.setLabelText(title);
            // Row taps reach the passenger_edit case in onClick and open the same selection screen
            // as the modify button.
            passengerEdit.setOnClickListener(this);
            mPassengerContainer.addView(passengerView);
            mAllPassengerEdit.add(passengerEdit);
        }
    }

    void refreshPassengerViewText() {
        // Maps the i-th selected traveller to the i-th row. For example, with 3 rows and 2
        // selections, rows 0 and 1 get names and tags and row 2 is cleared. The tag holds the
        // TravellerModel that submitOrder and getALLPassenger read.
        for (int i = 0; i < mAllPassengerEdit.size(); i++) {
            if (SelectCacheBean.getInstance().getHaveSelectPassList() != null && SelectCacheBean.getInstance().getHaveSelectPassList().size() > i) {
                TravellerModel people = (TravellerModel) SelectCacheBean.getInstance().getHaveSelectPassList().get(i);
                mAllPassengerEdit.get(i).setTag(people);
                mAllPassengerEdit.get(i).getmValueText().setText(people.name);
            } else {
                mAllPassengerEdit.get(i).setTag(null);
                mAllPassengerEdit.get(i).getmValueText().setText("");
            }
        }
    }

    /**
     * 点击标题关闭页面
     */
    @Override
    public void onTitleClicked() {
        getActivity().finish();
    }

    @Override
    public void onLeftClicked() {
        // Casts the host to OrderActivity, so this fragment must be shown inside that activity for
        // the back button to work.
        if (getActivity() != null) {
            ((OrderActivity) getActivity()).exitActivity();
        }
    }

    @Override
    public void onRightClicked() {

    }

    public static String getTAG() {
        return TAG;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.passenger_edit:
            case R.id.modify_passenger_info:
                SelectParamBean paramBean = new SelectParamBean();
                // The allowed number of selections is adults plus children from the cache bean;
                // ticketCount is not used here.
                paramBean.passCounts = mCreateOrderCachebean.adultNum + mCreateOrderCachebean.childNum;
                // routeType is compared with this value while ignoring case, and the result picks
                // the traveller type passed to the selection screen.
                if (mCreateOrderCachebean.routeType.equalsIgnoreCase("6512")) {
                    paramBean.traveType = SelectParamBean.TravelType.JW;
                } else {
                    paramBean.traveType = SelectParamBean.TravelType.JN;
                }
                Intent intent = new Intent(getActivity(), PassengerListActivity.class);
                // The extras must use these keys, which PassengerListActivity reads.
                intent.putExtra("PassengerListActivity_type", 1);
                intent.putExtra("PassengerListActivity", paramBean);
                ActivityExchangeController.goActivity(getActivity(), intent);
                break;
            case R.id.usercardtype:
                InvoiceController.gotoOrderActivity(getActivity());
                VSTUMeng.onEvent(getActivity().getApplicationContext(), R.string.Goods_kaifapiaoanniu, null);
                break;
            case R.id.detail_btn:
                // 未显示时打开价格明细窗口
                if (!isShowPriceDetailWindow()) {
                    showPriceDetail();
                }

                // 费用明细点击量
                bbEvent();

                break;
            case R.id.book_btn:
                // A user who is not logged in gets an implicit intent with a login action string,
                // which needs some installed activity that handles it. The submit event is logged
                // in both branches.
                if (!Session.isLogin()) {
                    Intent gologin = new Intent();
                    gologin.setAction("com.synerel.vstrip.Login");
                    startActivity(gologin);
                } else {
                    submitOrder();
                }
                VSTUMeng.onEvent(getActivity().getApplicationContext(), R.string.Goods_tijiaodingdan, null);
                break;
        }
    }

    /**
     * 费用明细点击量
     */
    private void bbEvent() {
        // The event name is the shared prefix followed by this fixed suffix.
        CpEvent.trig(CpConfig.event_prefix + "settleaccounts_cost_detail");
    }

    /**
     * 创建当前页面的订单
     */
    void submitOrder() {
        // Each row must hold a TravellerModel tag and a non-empty name. The first row that fails
        // shows a toast and stops the submit, so no request is sent.
        if (mOrderInforCachebean.productDetail.profileRequire == 0) {
            for (VSCommonInfoBar data : mAllPassengerEdit) {
                if (data.getTag() != null && data.getTag() instanceof TravellerModel && data.getmValueText().getText() != null && !StringUtil.emptyOrNull(data.getmValueText().getText().toString())) {

                } else {
                    ToastUtils.showToast("旅客人数不足，请选择");
                    return;
                }
            }
        }

        // 联系人信息校验
        if (StringUtil.emptyOrNull(mContactName.getEditorText())) {
            ToastUtils.showToast("联系人姓名不能为空");
        } else if (mContactName.getEditorText().length() > 18) {
            ToastUtils.showToast("联系人姓名不能超过18个字符");
        } else if (!StringUtil.isPhoneNumber(mContactMobile.getEditorText())) {
            ToastUtils.showToast("请输入正确的手机号");
        } else if (!StringUtil.emptyOrNull(mContactEmail.getEditorText())
                && !StringUtil.isValidEmail(mContactEmail.getEditorText())) {
            ToastUtils.showToast(getString(R.string.feedback_emailpattern));
        } else {
            // 到创建订单接口
            OrderManager.getInstance().requestCreateOrder(getCreatOrderRequest(), serverController, mCreateOrderCachebean);
        }
    }

    /**
     * 当前订单页面生成创建订单的请求参数
     */
    private CreateOrderRequest getCreatOrderRequest() {
        CreateOrderRequest createOrderRequest = new CreateOrderRequest();
        // When the stored token is empty, neither the token nor the secret is set on the request.
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        // 如果token是空的，就不传user_token
        if (token.length() != 0) {
            createOrderRequest.user_token = UserEntityKeeper.readAccessToken().getUserToken();
            createOrderRequest.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }

        CreateOrderModel orderModel = new CreateOrderModel();
        orderModel.adultNum = mOrderInforCachebean.adultNum;
        orderModel.childNum = mOrderInforCachebean.childNum;
        orderModel.productName = mOrderInforCachebean.productDetail.title;
        orderModel.skuId = mOrderInforCachebean.skuid;
        orderModel.productSn = mOrderInforCachebean.productDetail.sn;
        orderModel.productId = mOrderInforCachebean.productDetail.productId;
        orderModel.productName = mOrderInforCachebean.productDetail.title;
        orderModel.orderType = mOrderInforCachebean.productDetail.productType;
        orderModel.productType = mOrderInforCachebean.productDetail.productType;
        // Passengers are added only when the page showed passenger rows, matching the check in
        // submitOrder.
        if (mOrderInforCachebean.productDetail.profileRequire == 0)
        {
            orderModel.passengers.addAll(getALLPassenger());
        }
        ContactInformation contactInformation = new ContactInformation();
        contactInformation.contactName = mContactName.getEditorText();
        contactInformation.phone = mContactMobile.getEditorText();
        contactInformation.email = mContactEmail.getEditorText();
        orderModel.contacts = contactInformation;
        orderModel.orderUserName = UserEntityKeeper.readAccessToken().getUserName();
        // 产品确认方式
        orderModel.orderConfirmType = mOrderInforCachebean.productDetail.confirmType;
        // 出发日期
        orderModel.tripDate = mOrderInforCachebean.tripDate;
        // 使用了发票则给发票信息
        if (mInvoiceParamBean != null && mInvoiceParamBean.getUseInvoice() == 1) {
            InvoiceInfor invoiceInfor = new InvoiceInfor();
            invoiceInfor.address = mInvoiceParamBean.getAddress();
            invoiceInfor.phone = mInvoiceParamBean.getPhone();
            invoiceInfor.area = mInvoiceParamBean.getRegionCode();
            invoiceInfor.invoiceTitle = mInvoiceParamBean.getInvoiceRise();
            invoiceInfor.receiver = mInvoiceParamBean.getRecipient();
            invoiceInfor.zipCode = mInvoiceParamBean.getPostCode();
            invoiceInfor.status = 1;
            orderModel.invoiceInfo = invoiceInfor;
            orderModel.openInvoice = 1;
        }

        // The model is turned into JSON text. With no children, the literal text "childNum":0, is
        // removed from it. This is a plain text match, so it only takes effect when the serializer
        // writes exactly that key, value and trailing comma.
        String data = JsonUtils.parseObj2Json(orderModel);
        if (mOrderInforCachebean.childNum < 1) {
            data = data.replace("\"childNum\":0,", "");
        }
        createOrderRequest.orderParams = data;

        return createOrderRequest;
    }

    /**
     * 获取所有出行人信息
     */
    ArrayList<PassengerInformation> getALLPassenger() {
        // Rows without a TravellerModel tag are skipped, so the list can be shorter than the row
        // count. The crowd value comes from the row's label text: the adult or passenger label
        // gives 1, the children label gives 2, and any other label gives 0.
        ArrayList<PassengerInformation> passengerInformationList = new ArrayList<PassengerInformation>();
        for (VSCommonInfoBar data : mAllPassengerEdit) {
            if (data.getTag() != null && data.getTag() instanceof TravellerModel) {
                TravellerModel selectPeople = (TravellerModel) data.getTag();
                if (selectPeople != null) {
                    PassengerInformation passenger = new PassengerInformation();
                    int crowd = 0;
                    if (data.getmLabelText().getText().toString().equals(getString(R.string.adult)) || data.getmLabelText().getText().toString().equals(getString(R.string.passenger))) {
                        // 成人或旅客
                        crowd = 1;
                    } else if (data.getmLabelText().getText().toString().equals(getString(R.string.children))) {
                        // 儿童
                        crowd = 2;
                    }
                    passenger.passengerName = selectPeople.name;
                    passenger.mobile = selectPeople.mobilePhone;
                    passenger.crowd = crowd;
                    // 性别，性别 男 1，女 2
                    passenger.sex = selectPeople.gender == 1 ? 1 : 2;
                    // 国籍
                    passenger.nationality = selectPeople.countryName;
                    passenger.certType = String.valueOf(selectPeople.identifyTypeId);
                    if (!StringUtil.emptyOrNull(selectPeople.birthday)) {
                        // Dashes are stripped before parsing, so a birthday of "1990-05-01"
                        // becomes the integer 19900501.
                        passenger.birthday = Integer.parseInt(selectPeople.birthday.replace("-", ""));
                    }
                    passenger.certNo = selectPeople.identityNumber;

                    passengerInformationList.add(passenger);
                }
            }
        }
        return passengerInformationList;
    }

    /**
     * The bundle should hold the product under PRODUCT_KEY; otherwise onActivityCreated finds
     * nothing to show.
     */
    public static OrderFragment newInstance(Bundle bundle) {
        OrderFragment orderFragment = new OrderFragment();
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    /**
     * 显示价格明细浮动框
     */
    void showPriceDetail() {
        // Without price details no overlay is created and mDetailWindow stays null, so the next
        // tap tries again.
        if (mOrderInforCachebean != null && mOrderInforCachebean.orderPriceDetail != null) {
            mDetailWindow = mInflater.inflate(
                    R.layout.order_cast_detail_window_layout, null);
            mDetailWindow.setBackgroundColor(Color.parseColor("#7f000000"));

            // FLAG_NOT_FOCUSABLE keeps key focus with the activity's window, and the translucent
            // format lets the tinted background show the page beneath.
            final WindowManager.LayoutParams wlp = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    5,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);

            wlp.gravity = Gravity.TOP;
            // Anchored at the top, the overlay stops 80dp short of the screen height and leaves
            // the bottom strip uncovered. For example, a 1920px display at density 3 gives 1920 -
            // 240 = 1680px.
            wlp.height = getActivity().getWindowManager().getDefaultDisplay().getHeight()
                    - DeviceUtil.dip2px(80.0F);
            wlp.x = 0;
            wlp.y = 0;
            // From here the window manager holds the view until closeDetailPopWindow removes it;
            // it does not belong to the fragment's view tree.
            getActivity().getWindowManager().addView(mDetailWindow, wlp);

            LinearLayout travelTypeContainer = (LinearLayout) mDetailWindow.findViewById(R.id.travel_type);
            TextView title_ticket = (TextView) mDetailWindow.findViewById(R.id.title_ticket);
            TextView adult = (TextView) mDetailWindow.findViewById(R.id.adult_price);
            TextView child = (TextView) mDetailWindow.findViewById(R.id.child_price);
            TextView child_title = (TextView) mDetailWindow.findViewById(R.id.child_title);
            TextView room = (TextView) mDetailWindow.findViewById(R.id.room_difference_price);
            // Prices are rounded to whole units and shown as unit price per person times the
            // count. The child line appears only when there are children.
            if (!isTicketProduct) {
                if (null != mOrderInforCachebean.orderPriceDetail.adultPrice) {
                    adult.setText(getString(R.string.rmb) + Math.round(mOrderInforCachebean.orderPriceDetail.adultPrice.price) + "/人*" + mOrderInforCachebean.adultNum);
                }
                if (mChildrenCount > 0) {
                    child_title.setVisibility(View.VISIBLE);
                    child.setText(getString(R.string.rmb) + Math.round(mOrderInforCachebean.orderPriceDetail.childPrice.price) + "/人*" + mOrderInforCachebean.childNum);
                } else {
                    child_title.setVisibility(View.GONE);
                    child.setText("");
                }
                // An odd adult count leaves one adult unpaired, so one single-room surcharge is
                // shown. For example, 3 adults show "/人*1" and 2 adults hide the line.
                if (mOrderInforCachebean.orderPriceDetail.singleRoomPrice > 0 && mAdultCount % 2 != 0) {
                    room.setText(getString(R.string.rmb) + Math.round(mOrderInforCachebean.orderPriceDetail.singleRoomPrice) + "/人*1");
                    room.setVisibility(View.VISIBLE);
                    title_ticket.setVisibility(View.VISIBLE);
                } else {
                    room.setVisibility(View.GONE);
                    title_ticket.setVisibility(View.GONE);
                }
            } else {
                // Ticket products reuse the title row for the product name and the room row for
                // the ticket price times ticketCount.
                travelTypeContainer.setVisibility(View.GONE);
                title_ticket.setText(mOrderInforCachebean.productDetail.title);
                if (null != mOrderInforCachebean.orderPriceDetail.adultPrice && mOrderInforCachebean.orderPriceDetail.adultPrice.price > 0) {
                    room.setText(getString(R.string.rmb) + Math.round(mOrderInforCachebean.orderPriceDetail.adultPrice.price) + "/人*" + mOrderInforCachebean.ticketCount);
                    room.setVisibility(View.VISIBLE);
                } else {
                    room.setVisibility(View.GONE);
                }
            }

            // 这部分拦截了main window的触摸事件
            mDetailWindow.findViewById(R.id.main_window).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });

            // 点击这部分时候再关闭弹出框
            mDetailWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeDetailPopWindow();
                }
            });

        }
    }

    /**
     * 返回窗口是否已经显示
     *
     * @return true 已显示；false 未显示
     */
    public boolean isShowPriceDetailWindow() {
        // Whether the overlay is showing is tracked only by whether this field is set.
        return mDetailWindow != null;
    }

    /**
     * 关闭价格详细信息弹出框
     */
    public void closeDetailPopWindow() {
        // The null check makes repeated calls harmless. Clearing the field lets the next detail
        // tap show the overlay again.
        if (mDetailWindow != null) {
            getActivity().getWindowManager().removeView(mDetailWindow);
            mDetailWindow = null;
        }
    }

    @Override
    public void onDestroy() {
        // The overlay is attached to the activity's window manager, so it has to be removed here
        // rather than going away with the fragment's views.
        closeDetailPopWindow();
        super.onDestroy();
    }

    /**
     * 跳转到支付中心
     */
    void gotoPayActivity() {
        // The cache bean filled in onActivityCreated carries the order data to the payment screen.
        OrderController.gotoPayActivity(getActivity(), mCreateOrderCachebean);
    }

    /**
     * 跳转到订单创建成功页面
     */
    void gotoOrderCreateSucceessActivity() {
        OrderController.gotoOrderCreateSuccessActivity(getActivity(), mCreateOrderCachebean);
    }

    /**
     * 监听软键盘显示
     */
    private void listenerSoftInput() {
        // Runs on every global layout pass. A gap of more than 100 pixels between the window's
        // root view and this fragment's root is taken as the keyboard being open, and the booking
        // bar is hidden. For example, 1920 - 1100 = 820 hides the bar, while equal heights show
        // it.
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                int heightDiff = mRootView.getRootView().getHeight() - mRootView.getHeight();

                if (heightDiff > 100) {


                    mRootView.findViewById(R.id.book_bar).setVisibility(View.GONE);
                } else {


                    mRootView.findViewById(R.id.book_bar).setVisibility(View.VISIBLE);
                }
            }
        });
    }

}
