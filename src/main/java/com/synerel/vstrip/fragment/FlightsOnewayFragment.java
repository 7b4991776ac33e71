/*
 * Shows a one-way route and a horizontally scrolling list of daily fares from FlightOnewayAdapter.
 * The route is read from the manager's destination ticket. onActivityCreated shows the route,
 * requests the first data and opens a progress dialog, and results come back as broadcast actions
 * handled in onMessageReceive. That handler closes the dialog, refreshes the adapter and resets
 * the tap-to-retry listener. Scrolling near the end requests more days and updates the month
 * label, and tapping a day selects it, stores its index as the outbound date and prices the book
 * button. Picker and swap changes write the shared ticket and notify the host activity through
 * TravelReqCallBack instead of requesting new data here.
 */
package com.synerel.vstrip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.statistics.CpEvent;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.AirTicketListActivity;
import com.synerel.vstrip.activity.AirportSelectActivityAlpha;
import com.synerel.vstrip.adapter.FlightOnewayAdapter;
import com.synerel.vstrip.base.BaseFragment;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.constants.Constants;
import com.synerel.vstrip.logic.FlightsInqueryManager;
import com.synerel.vstrip.model.entity.FlightsOnewayData;
import com.synerel.vstrip.model.entity.TicketInfo;
import com.synerel.vstrip.utils.DateUtils;
import com.synerel.vstrip.widget.dialog.SimpleProgressDialog;
import com.synerel.vstrip.widget.listview.HorizontalListView;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONStringer;

public class FlightsOnewayFragment extends BaseFragment implements View.OnClickListener{
    private View mRootView;
    private TextView txtDeparture;
    private TextView txtDestination;
    private TextView txtGoTime;
    private View layoutGo;
    private View layoutBack;
    private View imgSwitch;
    private View imgOneway;
    private HorizontalListView mListview;
    private TextView txtOrder;
    private FlightsInqueryManager flightsInqueryManager = FlightsInqueryManager.getInstance();
    /**
     * The ticket is fetched once, when the fragment is constructed, and every later read in this
     * fragment uses this reference.
     */
    private TicketInfo mTicketInfo = FlightsInqueryManager.getInstance().getDestTicket();
    private FlightOnewayAdapter mAdapter;
    /** 一次加载的时候全部加载，先将listview高度置为-1 */
    private int mListViewHeight = -1;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.flights_one_way, container, false);
        initView();
        return mRootView;
    }

    /**
     * 上报单程航班统计事件
     */
    public void bbEvent() {
        try {
            FlightsOnewayData flightsOnewayData = FlightsInqueryManager.getInstance().getOnewayData().copy();
            if (flightsOnewayData != null && flightsOnewayData.Dates != null
                    && flightsOnewayData.Dates.size() > 1) {
                String mindate = flightsOnewayData.Dates.get(0);
                String maxdate = flightsOnewayData.Dates.get(flightsOnewayData.Dates.size() - 1);
                String flagText = new JSONStringer().object()
                        .key("departure").value(mTicketInfo.originalName)
                        .key("arrival").value(mTicketInfo.destName)
                        .key("mindate").value(mindate)
                        .key("maxdate").value(maxdate)
                        .endObject().toString();
                CpEvent.trig(CpConfig.event_prefix + "flight_single", flagText);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 列表为空时点击列表重新请求数据
     */
    private View.OnClickListener mLvClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            flightsInqueryManager.reqOnewayInit();
            // The dialog is closed in onMessageReceive when a oneway result action arrives.
            SimpleProgressDialog.show(getActivity());
        }
    };
    /**
     * 初始化view，并未加载数据
     */
    private void initView() {
        layoutGo = mRootView.findViewById(R.id.go_area);
        layoutGo.setOnClickListener(this);
        layoutBack = mRootView.findViewById(R.id.back_area);
        layoutBack.setOnClickListener(this);
        imgSwitch = mRootView.findViewById(R.id.img_switch);
        imgSwitch.setOnClickListener(this);
        imgOneway = mRootView.findViewById(R.id.img_oneway);
        imgOneway.setVisibility(View.VISIBLE);
        txtDeparture = (TextView)mRootView.findViewById(R.id.txt_departure);
        txtDestination = (TextView)mRootView.findViewById(R.id.txt_destination);
        txtGoTime = (TextView)mRootView.findViewById(R.id.qi_cheng);
        // The label starts at the current month until the first scroll callback replaces it.
        txtGoTime.setText("启程  " + DateUtils.getCurChinestYM());
        txtOrder = (TextView)mRootView.findViewById(R.id.do_order);
        txtOrder.setOnClickListener(this);
        txtOrder.setEnabled(false);
        txtOrder.setText(getActivity().getResources().getString(R.string.do_order));

        mListview = (HorizontalListView)mRootView.findViewById(R.id.one_way_listview);
        mAdapter = new FlightOnewayAdapter(getActivity());
        mListview.setAdapter(mAdapter);
        // 设置高度参数传入到adapter中去
        mListview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            /**
             * Callback method to be invoked when the global layout state or the visibility of views
             * within the view tree changes
             */
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the height is measured only once. The
                // measured height then lets the adapter scale its bars to the list.
                mListview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mListViewHeight = mListview.getHeight();
                mAdapter.setBarMaxHeight(mListViewHeight);
            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            /**
             * Callback method to be invoked when an item in this AdapterView has
             * been clicked.
             *
             * @param position  position of the view in the adapter.
             * @param id        The row id of the item that was clicked.
             */
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is selected and the adapter notified so the highlight redraws. The
                // position is then handed to the manager as the outbound date index, and the book
                // button text is updated.
                mAdapter.setSelectItem(position);
                mAdapter.notifyDataSetChanged();
                // start date index
                flightsInqueryManager.setOnewayOutBoundDate(position);
                setDoOrderTxt();
            }
        });
        /**
         * 加载当前月份
         */
        mListview.setOnScrollListener(new HorizontalListView.OnScrollListener() {
            /**
            * Callback method to be invoked while the list view is being scrolled.
            *
            * @param view        The view whose scroll state is being reported
            * @param totalItemCount the number of items in the list adapter
            */
            @Override
            public void onScroll(AdapterView<ListAdapter> view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // While the adapter is empty, there is no paging and no label update.
                if (mAdapter.getCount() >= 1) {
                    // load next data
                    if (totalItemCount - visibleItemCount < 30) {
                        flightsInqueryManager.reqFlightsOnewayNext();
                    }
                    // update date text
                    txtGoTime.setText("启程  " + flightsInqueryManager.getCurScreenMonth(firstVisibleItem,
                            visibleItemCount, Constants.FlightsTag.ONE_WAY));
                }
            }
        });

        // The adapter is still empty at this point, so this attaches the tap-to-retry listener.
        updateLvClickListener();
    }

    /**
     * 设置预定按钮显示数据
     */
    private void setDoOrderTxt() {
        // A negative selection position means nothing is picked, so the button is disabled and
        // shows the plain label.
        if (mAdapter.getSelectPos() < 0) {
            txtOrder.setEnabled(false);
            txtOrder.setText(getActivity().getResources().getString(R.string.do_order));
        } else {
            txtOrder.setEnabled(true);
            double selectPrice = mAdapter.getSecletPrice(mAdapter.getSelectPos());
            if (selectPrice < 0) {
                txtOrder.setText(getActivity().getResources().getString(R.string.do_order));
            } else {
                StringBuilder sb = new StringBuilder("￥");
                // The cast to int drops the decimal part, so a price of 1234.8 shows as "￥1234预订".
                // A negative price means no price is known, and the plain label is used instead.
                sb.append(String.valueOf((int)selectPrice)).append("预订");
                txtOrder.setText(sb.toString());
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Names are set directly, with no none_chosen hint when they are empty.
        txtDeparture.setText(mTicketInfo.originalName);
        txtDestination.setText(mTicketInfo.destName);
        flightsInqueryManager.reqOnewayInit();
        SimpleProgressDialog.show(getActivity());
    }
    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_switch:
                // 切换出发地与目的地
                perfromSwitch();
                break;
            case R.id.go_area:
                // 启程区域点击时间
                Intent intent = new Intent(new Intent(getActivity(), AirportSelectActivityAlpha.class));
                startActivityForResult(intent, 0);
                break;
            case R.id.back_area:
                // 到达区域点击事件
                Intent intent1 = new Intent(new Intent(getActivity(), AirportSelectActivityAlpha.class));
                startActivityForResult(intent1, 1);
                break;
            case R.id.do_order:
                // 预定
                Intent intent2 = new Intent(getActivity(), AirTicketListActivity.class);
                // The copy is taken from getOnewayTicketInfo, and "-sky" is added only to places
                // not already ending in "-iata". The equality check runs after this, so "X" and
                // "X" both become "X-sky" and trigger the toast, while "X-iata" and "X" become
                // different values.
                TicketInfo ticketInfo = flightsInqueryManager.getOnewayTicketInfo().copyMyself();
                if (!ticketInfo.originalPlace.endsWith("-iata"))
                    ticketInfo.originalPlace = ticketInfo.originalPlace + "-sky";
                if (!ticketInfo.destPlace.endsWith("-iata"))
                    ticketInfo.destPlace = ticketInfo.destPlace + "-sky";
                if (ticketInfo.originalPlace.equals(ticketInfo.destPlace)) {
                    ToastUtils.showToast(getString(R.string.same_city_toast));
                } else {
                    intent2.putExtra("air_tickets_info_para", ticketInfo);
                    startActivity(intent2);
                }
                break;
        }
    }

    /**
     * @param resultCode 页面跳转结果intent  0 则更新相应的数据(依据requestCode)，并通知所在activity
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 0) {
            TicketInfo ticketInfo = null;
            if (data != null)
                ticketInfo = (TicketInfo)data.getSerializableExtra("transfer_data");
            if (ticketInfo != null) {
                if (requestCode == 0) {
                    TicketInfo entrance = FlightsInqueryManager.getInstance().getDestTicket();
                    entrance.originalPlace = ticketInfo.originalPlace;
                    entrance.originalName = ticketInfo.originalName;
                } else if(requestCode == 1){
                    TicketInfo entrance = FlightsInqueryManager.getInstance().getDestTicket();
                    entrance.destPlace = ticketInfo.originalPlace;
                    entrance.destName = ticketInfo.originalName;
                }
                FragmentActivity activity = getActivity();
                if(activity != null && activity instanceof TravelReqCallBack){
                    ((TravelReqCallBack)activity).callBack(null, false);
                }
            }
        }
    }

    /**
     * Swaps place and name in the shared ticket, updates both labels and notifies the host
     * activity. No new data is requested here.
     */
    private void perfromSwitch() {
        String temp = mTicketInfo.destPlace;
        String tmp2 = mTicketInfo.destName;
        mTicketInfo.destPlace = mTicketInfo.originalPlace;
        mTicketInfo.destName = mTicketInfo.originalName;
        mTicketInfo.originalPlace = temp;
        mTicketInfo.originalName = tmp2;

        txtDeparture.setText(mTicketInfo.originalName);
        txtDestination.setText(mTicketInfo.destName);
        FragmentActivity activity = getActivity();
        if (activity != null && activity instanceof TravelReqCallBack) {
            ((TravelReqCallBack)activity).callBack(null, false);
        }
    }

    /**
     * @return 监听相应的事件，并刷新UI  flight_change
     */
    @Override
    public String[] listReceiveActions() {
        return new String[]{"flight_oneway_yes", "flight_oneway_no", "flight_change"};
    }

    @Override
    protected void onMessageReceive(String action, int code, String desc, Serializable data) {
        super.onMessageReceive(action, code, desc, data);
        // On "flight_change", the views are rebuilt, the route is redrawn and fresh data is
        // requested under a new progress dialog.
        if (action.equals("flight_change")) {
            initView();

            txtDeparture.setText(mTicketInfo.originalName);
            txtDestination.setText(mTicketInfo.destName);
            flightsInqueryManager.reqOnewayInit();
            SimpleProgressDialog.show(getActivity());
        } else {
            // Both the "yes" and "no" results close the dialog after one second. Only
            // "flight_oneway_yes" refreshes the adapter, but both reset the empty-list tap
            // listener.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SimpleProgressDialog.dismiss();
                }
            }, 1000); // 延迟1s关闭加载框
            // notify datasetchanged
            if (action.equals("flight_oneway_yes")) {
                mAdapter.notifyDataSetChanged();
            }
            updateLvClickListener();

        }
    }

    /**
     * 更新listview的点击事件，如果当前item count 小于1，则设置点击事件为reqOnewayInit的触发事件 。
     * 否则，设置点击事件为null
     */
    private void updateLvClickListener() {
        if (mAdapter.getCount() < 1) {
            mListview.setOnClickListener(mLvClickListener);
        } else {
            mListview.setOnClickListener(null);
        }
    }
}
