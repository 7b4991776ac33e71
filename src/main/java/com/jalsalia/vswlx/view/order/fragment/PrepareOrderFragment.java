/*
 * Lets the user pick a travel or ticket date from a paged price calendar, choose how many adults,
 * children or tickets to book within the stock left, and then go on to the order page. The product
 * detail comes in through a static field set by newInstance, and it must be set before the view is
 * created, because initView reads it to pick ticket or travel mode and the first month to show.
 * Each date tapped in the CalendarAdapter arrives through changeCheckDateLinstener in
 * setCheckDate. setCheckDate resets the counters, parses the stock for that date and asks
 * OrderManager for a price. When the request succeeds, the ServerController callback runs
 * refreshOrderData, which fills in the price texts and the book button state. The book button
 * packs the counts, date and skuId into mOrderInforCachebean and hands it to OrderController.
 */
package com.jalsalia.vswlx.view.order.fragment;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.synerel.sdk.umeng.VSTUMeng;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.interfaces.DefaultServerInterface;
import com.jalsalia.vswlx.base.model.ServerController;
import com.jalsalia.vswlx.base.model.ServerErrorResult;
import com.jalsalia.vswlx.base.utils.DateUtil;
import com.jalsalia.vswlx.base.utils.DeviceUtil;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.view.detail.entity.model.ProductOrderParam;
import com.jalsalia.vswlx.view.home.helper.HomePageHelpUtil;
import com.jalsalia.vswlx.view.order.activity.PrepareOrderActvity;
import com.jalsalia.vswlx.view.order.controller.OrderController;
import com.jalsalia.vswlx.view.order.manager.OrderManager;
import com.jalsalia.vswlx.view.order.model.CalendarParamter;
import com.jalsalia.vswlx.view.order.model.cachebean.OrderInforCachebean;
import com.jalsalia.vswlx.view.order.model.entity.AmountCalcResult;
import com.jalsalia.vswlx.view.order.model.request.GetPriceRequest;
import com.jalsalia.vswlx.view.order.widget.popwindow.PriceDetailPopWindow;
import com.jalsalia.vswlx.view.order.widget.pricecalendar.CalendarAdapter;
import com.jalsalia.vswlx.view.order.widget.pricecalendar.LunarCalendar;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements the gesture, click and title bar callbacks itself. Every gesture callback returns
 * false or does nothing, so the month changes only through the previous and next buttons and never
 * by swiping.
 */
public class PrepareOrderFragment extends BaseFragment implements GestureDetector.OnGestureListener, View.OnClickListener, ISDKTitleBar {

    private final String TAG = "PrepareOrderFragment";
    private GestureDetector gestureDetector = null;
    private CalendarAdapter calV = null;
    private GridView gridView = null;
    private TextView topText = null;
    /**
     * initView adds to this the number of months from now to the first priced trip, so the
     * calendar opens on that month; it only goes below that offset again through goToToday.
     */
    private int jumpMonth = 0; //每次滑动，增加或减去一个月,默认为0（即显示当前月）
    private int jumpYear = 0; //滑动跨越一年，则增加或者减去一年,默认为0(即当前年)
    /**
     * Today's year, month and day as plain numbers, filled by initData; they are the base from
     * which the adapter applies jumpMonth.
     */
    private int year_c = 0;
    private int month_c = 0;
    private int day_c = 0;
    /**
     * Today as "yyyy-MM-dd"; goToToday splits it again to restore the three fields above.
     */
    private String currentDate = "";
    private Bundle bd = null;
    private String state = "";
    /**
     * Bundle key that newInstance reads the product detail from.
     */
    public static final String CACHEBEANKEY = "DETAILCACHE";
    /**
     * Date of the current selection, held as the strings the adapter passed, without zero padding;
     * the book button pads them.
     */
    private CheckDateObj mCheckDate = new CheckDateObj();
    /**
     * Static, so every instance shares it: newInstance sets it before the fragment is shown, and
     * initView replaces a null with an empty ProductOrderParam so later reads need no null check.
     */
    private static ProductOrderParam mDetailCachebean;
    /**
     * Set only when setCheckDate gets a skuid that is neither empty nor "no"; otherwise it keeps
     * its previous value.
     */
    private long mSkuid;    // 传往下单页的skuId
    private View mRootView;
    private TextView mCheckinView;
    private TextView mLeaveCount;
    private SDKTitleBar mTitleBar;
    private View mBookbar;
    private View mBookBtn;
    private PriceDetailPopWindow mPriceDetailPopWindow;
    private LayoutInflater mInflater;
    private View mPriceDetailBtn;
    /**
     * Non-null exactly while the price detail overlay is attached to the window manager.
     */
    private View mDetailWindow;
    private String mGoodid;
    /**
     * Page number passed to the adapter: it starts at 1, next adds one, previous subtracts one,
     * and goToToday sets it to 0.
     */
    private int mCurrentPageIndex = 1;
    /**
     * Smallest count that can be booked; minSaleNum of 0 is read as 1.
     */
    private int minSale;
    /**
     * True when the product type is 2; it switches between the single ticket counter and the adult
     * and child counters.
     */
    private boolean isTicketType;
    LinearLayout mPassengerContainer;
    ImageView mAdultSub, mAdultAdd;
    private int mAdultCount, mChildrenCount, mTicketCount;
    TextView mAdultCountTxt, mAdultPriceTxt, mChildCountTxt, mChildPriceTxt;
    ImageView mChildSub, mChildAdd, mTicketSub, mTicketAdd;
    TextView mTotalAmountTxt, mTicketCountTxt, mRoomDifference, leftImg,mMinSaleTravel,mMinSaleTicket;
    View mChildContainer;
    LinearLayout mTicketContainer;
    private ServerController serverController;
    /**
     * Passed into the price request and read back as orderPriceDetail once the request succeeds;
     * the book button adds the counts and date and sends it on to the order page.
     */
    private OrderInforCachebean mOrderInforCachebean = new OrderInforCachebean();
    private View preMonthView;
    private View nextMonthView;
    /**
     * Stock for the selected date, replaced on each setCheckDate. Until a date with stock data is
     * chosen, every field is 0, so every available count works out to 0 or less.
     */
    public CalendarParamObject mCalendarParamObject = new CalendarParamObject();
    /**
     * The dollar sign is escaped because String.split takes a regex, where a bare "$" is an end
     * anchor and would not split anything; SPLITSING_SUB is the literal character.
     */
    public static String SPLITSING = "\\$";
    public static String SPLITSING_SUB = "$";

    /**
     * Writes the shared static field, so it affects any instance that builds its view afterwards.
     */
    public static void setDetailData(ProductOrderParam data) {
        mDetailCachebean = data;
    }

    /**
     * Formats today's date and then splits it back into numbers; for example a month part "03"
     * parses to 3. It must run before initView, which uses these fields for the first setCheckDate
     * and calendar page.
     */
    public void initData() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        currentDate = sdf.format(date);  //当期日期
        year_c = Integer.parseInt(currentDate.split("-")[0]);
        month_c = Integer.parseInt(currentDate.split("-")[1]);
        day_c = Integer.parseInt(currentDate.split("-")[2]);
    }


    @Override
    protected void onMessageReceive(String action, int resultId, String actionErrorInfo, Serializable data) {
        super.onMessageReceive(action, resultId, actionErrorInfo, data);
    }

    @Override
    public String[] listReceiveActions() {
        return new String[0];
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initData has to come before initView, because initView builds the first calendar page
        // and the first selection from the fields initData fills.
        mRootView = inflater.inflate(R.layout.calendar, container, false);
        mInflater = inflater;
        initData();
        initView();
        initUmengPageName("日期人数选择页");
        return mRootView;

    }

    private void initView() {
        mPassengerContainer = (LinearLayout) mRootView.findViewById(R.id.passenger_container);
        mAdultSub = (ImageView) mRootView.findViewById(R.id.adult_sub_btn);
        mAdultAdd = (ImageView) mRootView.findViewById(R.id.adult_add_btn);
        mAdultCountTxt = (TextView) mRootView.findViewById(R.id.adult_count_txt);
        mChildSub = (ImageView) mRootView.findViewById(R.id.child_sub_btn);
        mChildAdd = (ImageView) mRootView.findViewById(R.id.child_add_btn);
        mChildCountTxt = (TextView) mRootView.findViewById(R.id.child_count_txt);
        mChildContainer = mRootView.findViewById(R.id.child_container);
        mAdultPriceTxt = (TextView) mRootView.findViewById(R.id.adult_price_txt);
        mChildPriceTxt = (TextView) mRootView.findViewById(R.id.child_price_txt);
        mTotalAmountTxt = (TextView) mRootView.findViewById(R.id.amount_price);
        mRoomDifference = (TextView) mRootView.findViewById(R.id.single_room);
        mTicketContainer = (LinearLayout) mRootView.findViewById(R.id.ticket_container);
        mTicketSub = (ImageView) mRootView.findViewById(R.id.ticket_sub_btn);
        mTicketAdd = (ImageView) mRootView.findViewById(R.id.ticket_add_btn);
        mTicketCountTxt = (TextView) mRootView.findViewById(R.id.ticket_count_txt);
        leftImg = (TextView) mRootView.findViewById(R.id.left_img);
        mMinSaleTravel = (TextView) mRootView.findViewById(R.id.min_count_txt);
        mMinSaleTicket = (TextView) mRootView.findViewById(R.id.min_ticket_txt);
        mTitleBar = (SDKTitleBar) mRootView.findViewById(R.id.title);
        mTitleBar.setSDKTitlebarListener(this);
        preMonthView = mRootView.findViewById(R.id.btn_prev_month);
        preMonthView.setOnClickListener(this);
        int monthsToFirstTrip = 0;
        // tripDate holds seconds as a string, so it is multiplied by 1000 to get milliseconds
        // before the month gap to the current time is measured; only the first price entry is
        // looked at.
        if (null != mDetailCachebean && null != mDetailCachebean.priceList && mDetailCachebean.priceList.size() > 0)
            monthsToFirstTrip = DateUtil.getMonthSpace(Long.parseLong(mDetailCachebean.priceList.get(0).tripDate) * 1000, ParametersUtils.getExactlyCurrentTime());
        jumpMonth += monthsToFirstTrip;
        // At offset 0 or below there is no earlier month to show, so the previous button and its
        // arrow start disabled.
        if (jumpMonth <= 0) {
            preMonthView.setEnabled(false);
            leftImg.setEnabled(false);
        }
        nextMonthView = mRootView.findViewById(R.id.btn_next_month);
        nextMonthView.setOnClickListener(this);
        mCheckinView = (TextView) mRootView.findViewById(R.id.date_txt);
        mLeaveCount = (TextView) mRootView.findViewById(R.id.leave_txt);
        topText = (TextView) mRootView.findViewById(R.id.tv_month);
        mPriceDetailBtn = mRootView.findViewById(R.id.detail_btn);
        mPriceDetailBtn.setOnClickListener(this);
        mBookbar = mRootView.findViewById(R.id.book_bar);
        mBookBtn = mRootView.findViewById(R.id.book_btn);
        mBookBtn.setOnClickListener(this);
        // Without product data minSale keeps its default of 0 here; refreshoOrderBtnEnable later
        // recomputes it from the empty detail as 1.
        if (null != mDetailCachebean) {
            isTicketType = mDetailCachebean.productType == 2;
            minSale = mDetailCachebean.minSaleNum == 0 ? 1 : mDetailCachebean.minSaleNum;
        } else {
            mDetailCachebean = new ProductOrderParam();
            isTicketType = false;
        }
        // Ticket mode shows only the ticket counter; travel mode shows the adult counter, plus the
        // child row and child price only when the product allows children.
        if (isTicketType) {
            mTitleBar.setTitle(getString(R.string.prebook_ticket_title));
            mTicketCount = minSale;
            mTicketContainer.setVisibility(View.VISIBLE);
            mPassengerContainer.setVisibility(View.GONE);
        } else {
            mTitleBar.setTitle(getString(R.string.prebook_title));
            mAdultCount = minSale;
            mPassengerContainer.setVisibility(View.VISIBLE);
            mTicketContainer.setVisibility(View.GONE);
            if (mDetailCachebean.childAllowed) {
                mChildContainer.setVisibility(View.VISIBLE);
                mChildPriceTxt.setVisibility(View.VISIBLE);
            } else {
                mChildContainer.setVisibility(View.GONE);
                mChildPriceTxt.setVisibility(View.GONE);
            }
        }

        // Starts with today selected, an empty skuid and no stock string. The counters reset to
        // minSale and the stock is all zeros, so the add buttons come out disabled and no price is
        // requested.
        setCheckDate(String.valueOf(year_c), String.valueOf(month_c), String.valueOf(day_c), "", "");

        // One detector serves both the grid's own touch listener and the activity-level listener
        // registered below.
        gestureDetector = new GestureDetector(this);

        addGridView();

        ((PrepareOrderActvity) getActivity()).registerMyOnTouchListener(myOnTouchListener);

        // The adapter gets the month offset and the listener that routes date taps back to
        // setCheckDate.
        calV = new CalendarAdapter(getCalendarParamter(jumpMonth), changeCheckDateLinstener);

        gridView.setAdapter(calV);

        addTextToTopTextView(topText);

        mAdultSub.setOnClickListener(this);
        mAdultAdd.setOnClickListener(this);
        mChildSub.setOnClickListener(this);
        mChildAdd.setOnClickListener(this);
        mTicketAdd.setOnClickListener(this);
        mTicketSub.setOnClickListener(this);

        // Shows a progress indicator during requests. On success it redraws the prices from
        // mOrderInforCachebean; on failure only the base handling runs.
        serverController = new ServerController(getActivity());
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                refreshOrderData();
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
            }
        });

    }

    /**
     * Does nothing until a price detail exists. It shows adult and child unit prices, the total, a
     * low-stock warning and the min/max sale tip, then recomputes the book button. The stock
     * warning only appears when fewer than 6 remain; otherwise the text is left as it was. For
     * example, leaving 8 with lockStore 4 shows 4.
     */
    private void refreshOrderData() {
        AmountCalcResult price = mOrderInforCachebean.orderPriceDetail;
        if (null != price) {
            AmountCalcResult.AmountCalcBaseResult adultPrice = price.adultPrice;
            if (null != adultPrice) {
                mAdultPriceTxt.setVisibility(View.VISIBLE);
                mAdultPriceTxt.setText("成人价" + getString(R.string.rmb) + HomePageHelpUtil.getMoney(String.valueOf(adultPrice.price)) + "/人");
            }
            if (mDetailCachebean.childAllowed) {
                mChildPriceTxt.setVisibility(View.VISIBLE);
                mChildContainer.setVisibility(View.VISIBLE);
                AmountCalcResult.AmountCalcBaseResult childPrice = price.childPrice;
                if (null != childPrice)
                    mChildPriceTxt.setText("儿童价" + getString(R.string.rmb) + childPrice.price + "/人");
            } else {
                mChildPriceTxt.setVisibility(View.GONE);
                mChildContainer.setVisibility(View.GONE);
            }
            // Total is drawn with the currency sign in the 14 style and the amount in the 18
            // style.
            mTotalAmountTxt.setText(HomePageHelpUtil.getSpannableStringBuilder(getActivity(), R.style.text_14_ffffff, getActivity().getResources().getString(R.string.rmb), R.style.text_18_ffffff, String.valueOf(price.allTotal)));
            StringBuilder tipStr = new StringBuilder();
            if (isTicketType) {
                if (mCalendarParamObject.leaving - mCalendarParamObject.lockStore < 6) {
                    mLeaveCount.setText(getString(R.string.leaving_ticket_store_string, String.valueOf(mCalendarParamObject.leaving - mCalendarParamObject.lockStore)));
                }
                tipStr.append(getString(R.string.min_sale_pieces, String.valueOf(mDetailCachebean.minSaleNum)));
                if (mDetailCachebean.maxSaleNum > 0)
                    tipStr.append(",限订" + mDetailCachebean.maxSaleNum + "张");
                mMinSaleTicket.setText(tipStr.toString());
            } else {
                // The single-room supplement line shows only when a supplement exists and the
                // adult count is odd; for example, 3 adults with a supplement of 200 shows it,
                // while 2 adults hide it.
                if (mOrderInforCachebean.orderPriceDetail.singleRoomPrice > 0 && mAdultCount % 2 != 0) {
                    mRoomDifference.setVisibility(View.VISIBLE);
                    mRoomDifference.setText(getString(R.string.room_difference_string, getString(R.string.rmb) + HomePageHelpUtil.getMoney(String.valueOf(price.singleRoomPrice))));
                } else mRoomDifference.setVisibility(View.GONE);
                // In travel mode the warning threshold applies to adult and child stock together;
                // for example, adult 3 plus child 2 left is 5, which is below 6, so both figures
                // are shown.
                if (mCalendarParamObject.leaving - mCalendarParamObject.lockStore
                        + mCalendarParamObject.childLeaving - mCalendarParamObject.childLockStore < 6) {
                    mLeaveCount.setText(getString(R.string.leaving_store_string, String.valueOf(mCalendarParamObject.leaving - mCalendarParamObject.lockStore))
                            + getString(R.string.leaving_store_child, String.valueOf(mCalendarParamObject.childLeaving - mCalendarParamObject.childLockStore)));
                }
                tipStr.append(getString(R.string.min_sale_count, String.valueOf(mDetailCachebean.minSaleNum)));
                if (mDetailCachebean.maxSaleNum > 0)
                    tipStr.append(",限订" + mDetailCachebean.maxSaleNum + "人");
                mMinSaleTravel.setText(tipStr.toString());
            }
            refreshoOrderBtnEnable();
        }
    }

    /**
     * The button is enabled only if the adult or ticket stock left can cover minSale and the
     * chosen count reaches it. Example: minSaleNum 2, leaving 5, lockStore 1 gives 4 available; 1
     * adult plus 1 child makes 2, so it is enabled. Children count toward the minimum, but the
     * stock check uses the adult pool only.
     */
    void refreshoOrderBtnEnable() {
        //按钮状态
        minSale = mDetailCachebean.minSaleNum == 0 ? 1 : mDetailCachebean.minSaleNum;
        if (isTicketType) {
            if (minSale > getTicketOrAdultSellCount())
                mBookBtn.setEnabled(false);
            else mBookBtn.setEnabled(mTicketCount >= minSale);
        } else {
            if (minSale > getTicketOrAdultSellCount())
                mBookBtn.setEnabled(false);
            else mBookBtn.setEnabled(mAdultCount + mChildrenCount >= minSale);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    public String getTAG() {
        return TAG;
    }

    /**
     * Activity-level touches are fed to the same gesture detector, and its answer is returned to
     * the activity.
     */
    PrepareOrderActvity.MyOnTouchListener myOnTouchListener = new PrepareOrderActvity.MyOnTouchListener() {
        @Override
        public boolean onTouch(MotionEvent ev) {
            boolean result = gestureDetector.onTouchEvent(ev);
            return result;
        }
    };

    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        return false;
    }


    /**
     * Enables previous only while the offset is above 0; unlike the click handler, it leaves the
     * arrow view alone.
     */
    void setPreMonthViewEnable() {
        preMonthView.setEnabled(jumpMonth > 0);
    }

    /**
     * Builds one calendar page's parameters from today's date and the shared state; the month
     * offset comes in as an argument so callers can pass the new value.
     */
    CalendarParamter getCalendarParamter(int month) {
        CalendarParamter paramter = new CalendarParamter();
        paramter.context = getActivity();
        paramter.rs = getResources();
        paramter.jumpMonth = month;
        paramter.jumpYear = jumpYear;
        paramter.year_c = year_c;
        paramter.month_c = month_c;
        paramter.day_c = day_c;
        if (null != mDetailCachebean) {
            paramter.productid = mDetailCachebean.productId;
            paramter.priceList = mDetailCachebean.priceList;
        }
        paramter.pageindex = mCurrentPageIndex;
        return paramter;
    }

    public void onLongPress(MotionEvent e) {
    }

    public boolean onDown(MotionEvent e) {
        return false;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    public void onShowPress(MotionEvent e) {


    }

    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    /**
     * Only menu item id 1 is handled. It jumps back to the current month with offset 0 and page
     * index 0, then rebuilds the adapter and the header. The parameters are assembled inline, with
     * the same fields getCalendarParamter sets.
     */
    public void goToToday(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                mCurrentPageIndex = 0;
                // These locals shadow the fields, which are then overwritten from them through
                // this.
                int jumpMonth = 0;//每次滑动，增加或减去一个月,默认为0（即显示当前月）
                int jumpYear = 0;//滑动跨越一年，则增加或者减去一年,默认为0(即当前年)
                this.jumpMonth = jumpMonth;
                this.jumpYear = jumpYear;
                addGridView();   //添加一个gridView
                year_c = Integer.parseInt(currentDate.split("-")[0]);
                month_c = Integer.parseInt(currentDate.split("-")[1]);
                day_c = Integer.parseInt(currentDate.split("-")[2]);

                CalendarParamter paramterr = new CalendarParamter();
                paramterr.context = getActivity();
                paramterr.rs = getResources();
                paramterr.jumpMonth = jumpMonth;
                paramterr.jumpYear = jumpYear;
                paramterr.year_c = year_c;
                paramterr.month_c = month_c;
                paramterr.day_c = day_c;
                paramterr.priceList = mDetailCachebean.priceList;
                paramterr.productid = mDetailCachebean.productId;
                paramterr.pageindex = mCurrentPageIndex;
                calV = new CalendarAdapter(paramterr, changeCheckDateLinstener);

                gridView.setAdapter(calV);
                addTextToTopTextView(topText);
                break;
        }
    }

    /**
     * Header reads like "year年month月" followed by a tab, taken from the adapter's shown year and
     * month, so calV must already hold the new page.
     */
    public void addTextToTopTextView(TextView view) {
        StringBuffer textDate = new StringBuffer();
        textDate.append(calV.getShowYear())
                .append("年").append(calV.getShowMonth()).append("月")
                .append("\t");
        view.setText(textDate);
    }

    /**
     * Looks up the same grid each time and sets its listeners again, replacing the previous ones.
     * Touches go to the gesture detector; item clicks do nothing here, because date choice arrives
     * through the adapter's own listener.
     */
    private void addGridView() {

        gridView = (GridView) mRootView.findViewById(R.id.gridview);
        //设置手势识别
        gridView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            }
        });
    }

    /**
     * Runs on every date tap. It resets the counters to minSale and zero children and rebuilds the
     * stock from the "$"-separated leavings string. For example, "10$2$5$0$1" gives leaving 10,
     * lockStore 2, childLeaving 5, childLockStore 0 and shared stock. A non-empty string needs at
     * least five integer parts, or split or parseInt throws.
     */
    void setCheckDate(String _year, String _month, String _day, String _skuid, String leavings) {
        mCheckDate.year = _year;
        mCheckDate.month = _month;
        mCheckDate.day = _day;
        mAdultCount = minSale;
        mChildrenCount = 0;
        mTicketCount = minSale;
        mCalendarParamObject = new CalendarParamObject();
        if (!StringUtil.emptyOrNull(leavings)) {
            String[] pararStr = leavings.split(SPLITSING);
            mCalendarParamObject.leaving = Integer.parseInt(pararStr[0]);
            mCalendarParamObject.lockStore = Integer.parseInt(pararStr[1]);
            mCalendarParamObject.childLeaving = Integer.parseInt(pararStr[2]);
            mCalendarParamObject.childLockStore = Integer.parseInt(pararStr[3]);
            // shareFlag 成人儿童是否通用 1--是  非1 -- 否
            mCalendarParamObject.shareFlag = Integer.parseInt(pararStr[4]) == 1;
        }
        // Button states are set from the new stock before any price comes back.
        initAddSunEnable();
        hideDateAndLeaving(View.VISIBLE);
        // An empty skuid or "no" only resets the counters; a real skuid updates the selected-date
        // text, stores the id and asks for a price.
        if (!StringUtil.emptyOrNull(_skuid) && !_skuid.equalsIgnoreCase("no")) {
            mCheckinView.setText("已选:   " + mCheckDate.month + "月" + mCheckDate.day + "号");
            mSkuid = Long.valueOf(_skuid);
            requestPrice();
        }
    }

    /**
     * Applies one visibility to both the selected-date and stock-left texts.
     */
    void hideDateAndLeaving(int visible) {
        mCheckinView.setVisibility(visible);
        mLeaveCount.setVisibility(visible);
    }

    private class CheckDateObj {
        public String year;
        public String month;
        public String day;
    }

    /**
     * leaving minus lockStore is the adult stock that can still be sold, and likewise for
     * children. When shareFlag is true, adults and children draw from the adult pool alone.
     */
    public class CalendarParamObject {
        public int leaving;
        public int lockStore;
        public int childLeaving;
        public int childLockStore;
        public boolean shareFlag;
    }

    /**
     * Bridge from the calendar adapter: each date tap passes year, month, day, skuid and stock
     * string straight into setCheckDate.
     */
    CalendarAdapter.ChangeCheckDateLinstener changeCheckDateLinstener = new CalendarAdapter.ChangeCheckDateLinstener() {
        @Override
        public void setDate(String _year, String _month, String _day, String _skud, String _leaving) {
            setCheckDate(_year, _month, _day, _skud, _leaving);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The page index drops before the offset is checked. For example, offset 2 goes to 1
            // and both views stay enabled, while 1 goes to 0 and disables them.
            case R.id.btn_prev_month:
                mCurrentPageIndex--;
                addGridView();   //添加一个gridView
                Log.d("xin", String.valueOf(jumpMonth));
                if (jumpMonth > 0) {
                    jumpMonth--;
                    if (jumpMonth <= 0) {
                        preMonthView.setEnabled(false);
                        leftImg.setEnabled(false);
                    } else {
                        preMonthView.setEnabled(true);
                        leftImg.setEnabled(true);
                    }
                    calV = new CalendarAdapter(getCalendarParamter(jumpMonth), changeCheckDateLinstener);
                    gridView.setAdapter(calV);
                    addTextToTopTextView(topText);
                }
                break;
            // There is no upper limit: each press moves one month forward and makes previous
            // available again.
            case R.id.btn_next_month:
                mCurrentPageIndex++;
                preMonthView.setEnabled(true);
                leftImg.setEnabled(true);
                addGridView();   //添加一个gridView
                jumpMonth++;     //下一个月
                calV = new CalendarAdapter(getCalendarParamter(jumpMonth), changeCheckDateLinstener);
                gridView.setAdapter(calV);
                addTextToTopTextView(topText);
                break;
            // Opens the overlay only when it is not already showing, so repeated taps do not stack
            // windows.
            case R.id.detail_btn:
                if (!isShowPriceDetailWindow())
                    showPriceDetail();
                break;
            // Acts only once the total text is non-empty. Month and day are zero-padded and joined
            // behind the year into one integer; for example, month "3" and day "7" become year
            // followed by "0307".
            case R.id.book_btn:
                String totalAmount = mTotalAmountTxt.getText().toString();
                if (!TextUtils.isEmpty(totalAmount)) {
                    Bundle bundle = new Bundle();
                    mOrderInforCachebean.productDetail = mDetailCachebean;
                    mOrderInforCachebean.skuid = mSkuid;
                    String orderMonth, orderDay;
                    if (mCheckDate.month.length() > 1)
                        orderMonth = mCheckDate.month;
                    else orderMonth = "0" + mCheckDate.month;
                    if (mCheckDate.day.length() > 1)
                        orderDay = mCheckDate.day;
                    else orderDay = "0" + mCheckDate.day;
                    mOrderInforCachebean.adultNum = mAdultCount;
                    mOrderInforCachebean.childNum = mChildrenCount;
                    mOrderInforCachebean.tripDate = Integer.parseInt(mCheckDate.year + orderMonth + orderDay);
                    mOrderInforCachebean.ticketCount = mTicketCount;
                    bundle.putSerializable("PRODUCT_KEY", mOrderInforCachebean);
                    OrderController.gotoOrderActivity(getActivity(), bundle);
                    VSTUMeng.onEvent(getActivity().getApplicationContext(), R.string.Goods_querengoumai, null);
                }
                break;
            // At or below the minimum it clamps and sends no request. Otherwise it steps down,
            // disables subtract on reaching minSale, re-enables add, and re-enables child add if
            // the child stock still allows it.
            case R.id.adult_sub_btn:
                if (mAdultCount <= minSale)
                    mAdultCount = minSale;
                else {
                    mAdultCount--;
                    if (mAdultCount == minSale)
                        mAdultSub.setEnabled(false);
                    mAdultAdd.setEnabled(true);
                    if (getChildAddEnable())
                        mChildAdd.setEnabled(true);
                    requestPrice();
                }
                refreshChildBtnEnable();
                break;
            // Adding needs both the total limit and the adult pool. The second check runs after
            // the increment, so the button disables as soon as the limit is reached. Example:
            // shared pool with 4 available and 3 adults goes to 4, after which 4 < 4 fails and add
            // turns off.
            case R.id.adult_add_btn:
                if (getIsEnable() && getAdultAddEnable()) {
                    mAdultCount++;
                    mAdultSub.setEnabled(mAdultCount > minSale);
                    mAdultAdd.setEnabled(true);
                    requestPrice();
                } else
                    mAdultAdd.setEnabled(false);
                if (!getIsEnable() || !getAdultAddEnable())
                    mAdultAdd.setEnabled(false);
                refreshChildBtnEnable();
                break;
            // Removing a child re-enables adult add first; refreshAdultBtnEnable then recomputes
            // it from the new stock and counts.
            case R.id.child_sub_btn:
                if (mChildrenCount > 0) {
                    mChildrenCount--;
                    if (mChildrenCount == 0)
                        mChildSub.setEnabled(false);
                    mChildAdd.setEnabled(true);
                    mAdultAdd.setEnabled(true);
                    requestPrice();
                    refreshAdultBtnEnable();
                }
                break;
            // Same pattern as adult add, checked against the child pool, or against the shared
            // pool when shareFlag is set.
            case R.id.child_add_btn:
                if (getIsEnable() && getChildAddEnable()) {
                    mChildrenCount++;
                    mChildSub.setEnabled(mChildrenCount > 0);
                    mChildAdd.setEnabled(true);
                    requestPrice();
                } else mChildAdd.setEnabled(false);
                if (!getIsEnable() || !getChildAddEnable())
                    mChildAdd.setEnabled(false);
                refreshAdultBtnEnable();
                break;
            // Mirrors adult subtract for tickets: it never goes below minSale and only sends a
            // request when the count really changes.
            case R.id.ticket_sub_btn:
                if (mTicketCount <= minSale)
                    mTicketCount = minSale;
                else {
                    mTicketCount--;
                    if (mTicketCount == minSale)
                        mTicketSub.setEnabled(false);
                    mTicketAdd.setEnabled(true);
                    requestPrice();
                }
                break;
            // Ticket limit is the adult pool left, capped by maxSaleNum. The check after the
            // increment disables add once the count reaches it.
            case R.id.ticket_add_btn:
                if (mTicketCount < getTicketOrAdultSellCount()) {
                    mTicketCount++;
                    mTicketSub.setEnabled(mTicketCount > minSale);
                    mTicketAdd.setEnabled(true);
                    requestPrice();
                } else
                    mTicketAdd.setEnabled(false);
                if (mTicketCount >= getTicketOrAdultSellCount())
                    mTicketAdd.setEnabled(false);
                break;
        }
    }

    /**
     * With separate pools only adults are compared with adult stock; with a shared pool, adults
     * and children together are. Example: separate pools, leaving 5, lockStore 2, 3 adults gives 3
     * <= 3, so no more adults.
     */
    private boolean getAdultAddEnable() {
        boolean enable = true;
        if (!mCalendarParamObject.shareFlag) {
            if (mCalendarParamObject.leaving - mCalendarParamObject.lockStore <= mAdultCount)
                enable = false;
        } else {
            if (mCalendarParamObject.leaving - mCalendarParamObject.lockStore <= mAdultCount + mChildrenCount)
                enable = false;
        }
        return enable;
    }

    /**
     * With a shared pool, child additions are limited by the adult pool against the combined
     * count.
     */
    private boolean getChildAddEnable() {
        boolean enable = true;
        if (!mCalendarParamObject.shareFlag) {
            if (mCalendarParamObject.childLeaving - mCalendarParamObject.childLockStore <= mChildrenCount)
                enable = false;
        } else {
            if (mCalendarParamObject.leaving - mCalendarParamObject.lockStore <= mAdultCount + mChildrenCount)
                enable = false;
        }
        return enable;
    }

    /**
     * Called after a date change, when counts sit at minSale and zero children, so every subtract
     * button starts disabled.
     */
    private void initAddSunEnable() {
        if (isTicketType) {
            mTicketSub.setEnabled(false);
            if (mTicketCount < getTicketOrAdultSellCount())
                mTicketAdd.setEnabled(true);
            else mTicketAdd.setEnabled(false);
        } else {
            mAdultSub.setEnabled(false);
            mChildSub.setEnabled(false);
            if (getIsEnable()) {
                if (getAdultAddEnable())
                    mAdultAdd.setEnabled(true);
                if (getChildAddEnable())
                    mChildAdd.setEnabled(true);
            } else {
                mAdultAdd.setEnabled(false);
                mChildAdd.setEnabled(false);
            }
        }
    }

    /**
     * Subtract is enabled while any child is selected; add needs both the total limit and the
     * child limit.
     */
    private void refreshChildBtnEnable() {
        mChildSub.setEnabled(mChildrenCount > 0);
        if (getIsEnable() && getChildAddEnable())
            mChildAdd.setEnabled(true);
        else mChildAdd.setEnabled(false);
    }

    /**
     * Subtract is enabled only above minSale; add follows the same two checks as the add handler.
     */
    private void refreshAdultBtnEnable() {
        mAdultSub.setEnabled(mAdultCount > minSale);
        if (getIsEnable() && getAdultAddEnable())
            mAdultAdd.setEnabled(true);
        else mAdultAdd.setEnabled(false);
    }

    /**
     * True while adults plus children are still below the total that can be sold.
     */
    private boolean getIsEnable() {
        return mChildrenCount + mAdultCount < getSellCount();
    }

    /**
     * With a shared pool, the total is the adult stock left; with separate pools, it is adult plus
     * child stock left. A non-zero maxSaleNum caps it. Example: separate pools with leaving 10,
     * lockStore 2, childLeaving 5 and childLockStore 1 give 8 + 4 = 12, and maxSaleNum 6 lowers
     * that to 6.
     */
    private int getSellCount() {
        int leavin;
        if (mCalendarParamObject.shareFlag)
            leavin = mCalendarParamObject.leaving - mCalendarParamObject.lockStore;
        else
            leavin = mCalendarParamObject.leaving - mCalendarParamObject.lockStore + (mCalendarParamObject.childLeaving - mCalendarParamObject.childLockStore);
        int maxSellCount = mDetailCachebean.maxSaleNum;
        if (maxSellCount != 0) {
            leavin = Math.min(maxSellCount, Integer.valueOf(leavin));
        }
        return leavin;
    }

    //ticket 可用库存
    private int getTicketOrAdultSellCount() {
        int leavin;
        leavin = mCalendarParamObject.leaving - mCalendarParamObject.lockStore;
        int maxSellCount = mDetailCachebean.maxSaleNum;
        if (maxSellCount != 0) {
            leavin = Math.min(maxSellCount, Integer.valueOf(leavin));
        }
        return leavin;
    }

    /**
     * Writes the counters to their texts first, so they update before the price response arrives.
     * Ticket mode sends the ticket count as adultNum. User token and secret are attached only when
     * a token string is present. The result comes back through serverController, which calls
     * refreshOrderData.
     */
    void requestPrice() {
        mAdultCountTxt.setText(String.valueOf(mAdultCount));
        mChildCountTxt.setText(String.valueOf(mChildrenCount));
        mTicketCountTxt.setText(String.valueOf(mTicketCount));
        GetPriceRequest request = new GetPriceRequest();
        if (isTicketType) request.adultNum = mTicketCount;
        else {
            request.adultNum = mAdultCount;
            request.childNum = mChildrenCount;
        }
        request.skuId = mSkuid;
        request.productId = mDetailCachebean.productId;
        String token = UserEntityKeeper.readAccessToken().getUserToken();
        if (token.length() != 0) {
            request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
            request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
        }
        OrderManager.getInstance().requestOrderPrice(mOrderInforCachebean, request, serverController);
    }


    /**
     * Needs a price detail to show anything. It inflates a translucent, unfocusable overlay 80dp
     * shorter than the display, pins it to the top and adds it straight to the activity's window
     * manager. It stays there until closeDetailPopWindow removes it, so mDetailWindow must track
     * it.
     */
    private void showPriceDetail() {
        if (null != mOrderInforCachebean && null != mOrderInforCachebean.orderPriceDetail) {
            mDetailWindow = mInflater.inflate(R.layout.cast_detail_window_layout, null);
            mDetailWindow.setBackgroundColor(Color.parseColor("#7f000000"));
            final WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    5,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            //设置对齐方式
            params.gravity = Gravity.TOP;
            //设置坐标
            params.height = getActivity().getWindowManager().getDefaultDisplay().getHeight() - DeviceUtil.dip2px(80);//注意：这个数值要符合自己的手机
            params.x = 0;
            params.y = 0;
            LinearLayout travelTypeContainer = (LinearLayout) mDetailWindow.findViewById(R.id.travel_type);
            TextView titleTicket = (TextView) mDetailWindow.findViewById(R.id.title_ticket);
            TextView adult = (TextView) mDetailWindow.findViewById(R.id.adult_price);
            TextView child = (TextView) mDetailWindow.findViewById(R.id.child_price);
            TextView childTitle = (TextView) mDetailWindow.findViewById(R.id.child_title);
            TextView singleRoomPrice = (TextView) mDetailWindow.findViewById(R.id.room_difference_price);
            getActivity().getWindowManager().addView(mDetailWindow, params);

            // Travel mode lists the adult line, the child line when children are chosen, and the
            // single-room line under the same odd-adult rule as the main page.
            if (!isTicketType) {
                if (null != mOrderInforCachebean.orderPriceDetail.adultPrice) {
                    SpannableStringBuilder str = HomePageHelpUtil.getSpannableStringBuilderAndStr(getActivity(), R.style.text_13_333333, getString(R.string.rmb), R.style.text_18_333333, Math.round(mOrderInforCachebean.orderPriceDetail.adultPrice.price) + "/人*" + mAdultCount);
                    adult.setText(str);
                }
                if (mChildrenCount > 0) {
                    child.setText(HomePageHelpUtil.getSpannableStringBuilderAndStr(getActivity(), R.style.text_13_333333, getString(R.string.rmb), R.style.text_18_333333, Math.round(mOrderInforCachebean.orderPriceDetail.childPrice.price) + "/人*" + mChildrenCount));
                    childTitle.setVisibility(View.VISIBLE);
                } else {
                    child.setText("");
                    childTitle.setVisibility(View.GONE);
                }
                if (mOrderInforCachebean.orderPriceDetail.singleRoomPrice > 0 && mAdultCount % 2 != 0) {
                    singleRoomPrice.setText(HomePageHelpUtil.getSpannableStringBuilder(getActivity(), R.style.text_13_333333, getString(R.string.rmb), R.style.text_18_333333, "" + Math.round(mOrderInforCachebean.orderPriceDetail.singleRoomPrice), R.style.text_18_333333, "/人*1"));
                    singleRoomPrice.setVisibility(View.VISIBLE);
                    titleTicket.setVisibility(View.VISIBLE);
                } else {
                    titleTicket.setVisibility(View.GONE);
                    singleRoomPrice.setVisibility(View.GONE);
                }
            } else {
                travelTypeContainer.setVisibility(View.GONE);
                titleTicket.setText(mDetailCachebean.title);
                if (null != mOrderInforCachebean.orderPriceDetail.adultPrice && mOrderInforCachebean.orderPriceDetail.adultPrice.price > 0) {
                    singleRoomPrice.setText(HomePageHelpUtil.getSpannableStringBuilderAndStr(getActivity(), R.style.text_13_333333, getString(R.string.rmb), R.style.text_18_333333, Math.round(mOrderInforCachebean.orderPriceDetail.adultPrice.price) + "/人*" + mTicketCount));
                    singleRoomPrice.setVisibility(View.VISIBLE);
                } else {
                    singleRoomPrice.setVisibility(View.GONE);
                }
            }

            // This listener does nothing except take the tap, so taps inside the panel do not
            // reach the root handler below, which closes the overlay.
            mDetailWindow.findViewById(R.id.main_window).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            mDetailWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeDetailPopWindow();
                }
            });
        }
    }

    @Override
    public void onLeftClicked() {
        if (getActivity() != null)
            getActivity().finish();
    }

    @Override
    public void onRightClicked() {

    }

    @Override
    public void onTitleClicked() {

    }

    /**
     * Apart from setting the arguments, it copies the detail into the shared static field. A null
     * bundle leaves whatever detail an earlier instance stored.
     */
    public static PrepareOrderFragment newInstance(Bundle bundle) {
        PrepareOrderFragment fragment = new PrepareOrderFragment();
        fragment.setArguments(bundle);

        if (bundle != null) {
            ProductOrderParam detail = (ProductOrderParam) bundle.getSerializable(CACHEBEANKEY);
            setDetailData(detail);
        }
        return fragment;
    }

    public boolean isShowPriceDetailWindow() {
        return mDetailWindow == null ? false : true;
    }

    /**
     * Removes the overlay from the activity's window manager and clears the reference, so a second
     * call does nothing; it needs the activity still attached.
     */
    public void closeDetailPopWindow() {
        if (null != mDetailWindow) {
            getActivity().getWindowManager().removeView(mDetailWindow);
            mDetailWindow = null;
        }
    }

    @Override
    public void onDestroy() {
        // The overlay is removed before the base teardown, while getActivity still returns the
        // activity.
        closeDetailPopWindow();
        super.onDestroy();
        // These are static collections on the calendar classes, so emptying them here means a
        // later calendar starts without this one's entries.
        CalendarAdapter.mDateKey.clear();
        LunarCalendar.solarHoliday.clear();
    }
}
