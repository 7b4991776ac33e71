/*
 * Runs the round-trip flight screen: two horizontal date lists, one for the outbound leg and one
 * for the return leg, with origin and destination labels and an order button. Data comes from the
 * FlightsInqueryManager singleton. onActivityCreated and retries call reqRoundInit, and results
 * come back as broadcast actions to onMessageReceive, which refreshes the adapters. Picking a date
 * in either list posts performClickItem, which pushes both selections to the manager and
 * recomputes the order button through setDoOrderTxt. Changes to the airports go back to the host
 * activity through TravelReqCallBack.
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
import com.synerel.vstrip.adapter.FlightRoundBackAdapter;
import com.synerel.vstrip.adapter.FlightRoundGoAdapter;
import com.synerel.vstrip.base.BaseFragment;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.constants.Constants;
import com.synerel.vstrip.logic.FlightsInqueryManager;
import com.synerel.vstrip.model.entity.FlightTicketModel;
import com.synerel.vstrip.model.entity.TicketInfo;
import com.synerel.vstrip.utils.DateUtils;
import com.synerel.vstrip.widget.ToastManager;
import com.synerel.vstrip.widget.dialog.SimpleProgressDialog;
import com.synerel.vstrip.widget.listview.HorizontalListView;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Both adapters keep a select position, and a value below zero means nothing is picked in that
 * list.
 */
public class FlightsRoundFragment extends BaseFragment implements View.OnClickListener {

    private View      layoutGo, layoutBack;
    private TextView  txtDeparture;
    private TextView  txtDestination;
    private TextView  txtGoTime, txtBackTime, txtOrder;
    private View      imgSwitch, imgOneway, mRootView;
    private TicketInfo mTicketInfo;

    private HorizontalListView                       goListview, backListview;

    private FlightRoundGoAdapter                  goAdapter;
    private FlightRoundBackAdapter                backAdapter;
    private FlightsInqueryManager flightsInqueryManager;
    /**
     * Bound to the thread that creates the fragment, so posted runnables run after the current
     * event, such as an item click, has finished.
     */
    private Handler mHandler = new Handler();

    public FlightsRoundFragment() {
        super();
        // Reads the ticket in the constructor, so mTicketInfo is fixed for the fragment's lifetime
        // and is used for the airport labels, the switch and the statistics event.
        mTicketInfo = FlightsInqueryManager.getInstance().getDestTicket();
        flightsInqueryManager = FlightsInqueryManager.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.flights_round, container, false);
        initView();
        return mRootView;
    }

    /**
     * Sends a statistics event with the airport names and the first and last dates of both cached
     * lists, and only when both lists are non-null and non-empty. A JSONException is printed and
     * the event is skipped.
     */
    public void bbEvent() {
        JSONStringer stringer;
        FlightTicketModel goFlightData, backFlightData;

        try {

            // Gets copies of the cached list data, one per leg tag, so the lists can be read here
            // without changing the manager's data.
            goFlightData = FlightsInqueryManager.getInstance().getFlightListData().copy(Constants.FlightsTag.ROUND_GO);
            backFlightData = FlightsInqueryManager.getInstance().getFlightListData().copy(Constants.FlightsTag.ROUND_BACK);

            if (goFlightData != null && goFlightData.dateList != null && goFlightData.dateList.size() > 0 && backFlightData != null
                    && backFlightData.dateList != null && backFlightData.dateList.size() > 0) {
                stringer = new JSONStringer().object().key("departure").value(mTicketInfo.originalName).key("arrival")
                        .value(mTicketInfo.destName).key("mindate").value(goFlightData.dateList.get(0)).key("maxdate")
                        .value(goFlightData.dateList.get(goFlightData.dateList.size() - 1)).key("minrtndate")
                        .value(backFlightData.dateList.get(0)).key("maxrtndate")
                        .value(backFlightData.dateList.get(backFlightData.dateList.size() - 1)).endObject();

                CpEvent.trig(CpConfig.event_prefix + "flight_double", stringer.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Finds the views, creates fresh adapters and attaches every listener. It runs again on
     * "flight_change", which replaces both adapters and drops their old selections.
     */
    private void initView() {
        layoutGo = mRootView.findViewById(R.id.go_area);
        layoutGo.setOnClickListener(this);

        layoutBack = mRootView.findViewById(R.id.back_area);
        layoutBack.setOnClickListener(this);

        txtDeparture = (TextView) mRootView.findViewById(R.id.txt_departure);
        txtDestination = (TextView) mRootView.findViewById(R.id.txt_destination);

        txtGoTime = (TextView) mRootView.findViewById(R.id.txt_out);
        imgSwitch = mRootView.findViewById(R.id.img_switch);
        imgSwitch.setOnClickListener(this);
        imgOneway = mRootView.findViewById(R.id.img_oneway);
        imgOneway.setVisibility(View.VISIBLE);
        // Until the list scrolls, both headers show the current year and month.
        txtGoTime.setText("启程  " + DateUtils.getCurChinestYM());

        txtBackTime = (TextView) mRootView.findViewById(R.id.txt_in);
        txtBackTime.setText("返程  " + DateUtils.getCurChinestYM());

        txtOrder = (TextView) mRootView.findViewById(R.id.do_order);
        txtOrder.setOnClickListener(this);
        // The order button stays disabled until setDoOrderTxt finds a valid pair of dates.
        txtOrder.setEnabled(false);
        txtOrder.setText(getActivity().getResources().getString(R.string.do_order));

        goListview = (HorizontalListView) mRootView.findViewById(R.id.round_out_listview);
        goAdapter = new FlightRoundGoAdapter(getActivity());
        goListview.setAdapter(goAdapter);

        backListview = (HorizontalListView) mRootView.findViewById(R.id.round_in_listview);
        backAdapter = new FlightRoundBackAdapter(getActivity());
        backListview.setAdapter(backAdapter);

        // A view's height is zero before its first layout, so the bar height is read in a layout
        // callback. The listener removes itself first, so the height is taken once per initView.
        goListview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout()
            {
                goListview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = goListview.getHeight();
                goAdapter.setBarMaxHeight(height);
            }
        });
        backListview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout()
            {
                backListview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = backListview.getHeight();
                backAdapter.setBarMaxHeight(height);
            }
        });

        goListview.setOnScrollListener(new HorizontalListView.OnScrollListener() {

            @Override
            public void onScroll(AdapterView<ListAdapter> view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                // An empty adapter skips paging and the month label.
                if (goAdapter.getCount() >= 1) {

                    // load further dates before the list runs out
                    if ((totalItemCount - visibleItemCount) < 30) {
                        // Fewer than 30 items are left after the last one on screen.
                        flightsInqueryManager.reqFlightsRoundGoNext();
                    }
                    // The header follows the month of the items now on screen, worked out by the
                    // manager from the first visible index and the visible count.
                    txtGoTime.setText("启程  "
                            + flightsInqueryManager.getCurScreenMonth(firstVisibleItem, visibleItemCount, Constants.FlightsTag.ROUND_GO));
                }
            }
        });

        backListview.setOnScrollListener(new HorizontalListView.OnScrollListener() {

            @Override
            public void onScroll(AdapterView<ListAdapter> view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
            {
                if (backAdapter.getCount() >= 1) {

                    // The same paging rule as the outbound list: with 45 items and 15 visible, 45
                    // - 15 = 30 is not below 30, so nothing is requested. With 44 items the gap is
                    // 29, so the next page is requested. The scroll position is not part of the
                    // test.
                    if ((totalItemCount - visibleItemCount) < 30) {
                        flightsInqueryManager.reqFlightsRoundBackNext();
                    }
                    txtBackTime.setText("返程  "
                            + flightsInqueryManager.getCurScreenMonth(firstVisibleItem, visibleItemCount, Constants.FlightsTag.ROUND_BACK));
                }
            }
        });

        goListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The selection is stored before the post, so the runnable reads the new position.
                goAdapter.setSelectItem(position);
                performClickItem();
            }
        });
        backListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                backAdapter.setSelectItem(position);
                performClickItem();
            }
        });

        updateLvClickListener();
    }

    /**
     * Runs the update on the next handler turn and not inside the click. The manager gets both
     * select positions before the adapters redraw, and then the button text is recomputed.
     */
    public void performClickItem() {
        mHandler.post(new Runnable() {

            @Override
            public void run() {
                flightsInqueryManager.notifyDataChange(goAdapter.getSelectPos(), backAdapter.getSelectPos());
                goAdapter.notifyDataSetChanged();
                backAdapter.notifyDataSetChanged();
                setDoOrderTxt();
            }
        });
    }

    /**
     * There are three outcomes. If either leg has no selection, the button is disabled with the
     * default label. If the return index is lower than the outbound index, a toast is shown and
     * the button is disabled. Otherwise the selected dates are written into the manager's round
     * ticket and the button shows the total price.
     */
    private void setDoOrderTxt() {
        if (goAdapter.getSelectPos() >= 0 && backAdapter.getSelectPos() >= 0) {
            // Compares the two list positions directly. Equal positions count as valid.
            if (backAdapter.getSelectPos() < goAdapter.getSelectPos()) {
                ToastManager.show(getActivity(), "穿越剧看多了吧，请确保返程日期在启程日期之后!");
                txtOrder.setEnabled(false);
                txtOrder.setText(getActivity().getResources().getString(R.string.do_order));
                return;
            } else {
                txtOrder.setEnabled(true);
                TicketInfo ticketInfo = flightsInqueryManager.getRoundTicketInfo();

                ticketInfo.outBoundDate = goAdapter.getSelectDate();
                ticketInfo.inBoundDate = backAdapter.getSelectDate();
                double price = flightsInqueryManager.getFlightRoundDataModel().getTotalPrice();
                // A negative total price gives the default label. Otherwise the price is cut to an
                // int, so 1234.9 shows as "￥1234预订".
                if (price < 0) {
                    txtOrder.setText(getActivity().getResources().getString(R.string.do_order));
                } else {
                    StringBuilder builder = new StringBuilder("￥");
                    builder.append(String.valueOf((int) (price))).append("预订");
                    txtOrder.setText(builder.toString());
                }

            }
        } else {
            txtOrder.setEnabled(false);
            txtOrder.setText(getActivity().getResources().getString(R.string.do_order));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        txtDeparture.setText(mTicketInfo.originalName);
        txtDestination.setText(mTicketInfo.destName);

        // Starts loading and shows a progress dialog. onMessageReceive dismisses the dialog 2000
        // ms after any round-trip result arrives.
        flightsInqueryManager.reqRoundInit();
        SimpleProgressDialog.show(getActivity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.img_switch:
                perfromSwitch();
                break;
            // Request code 0 marks the departure picker and 1 marks the arrival picker.
            // onActivityResult uses them to choose which fields to overwrite.
            case R.id.go_area:
                Intent intent =
                        new Intent(new Intent(getActivity(), AirportSelectActivityAlpha.class));
                startActivityForResult(intent, 0);
                break;
            case R.id.back_area:
                startActivityForResult(new Intent(new Intent(getActivity(), AirportSelectActivityAlpha.class)), 1);
                break;
            case R.id.do_order:
                Intent detail = new Intent(getActivity(), AirTicketListActivity.class);
                // Works on a copy, so the suffixes added below are never written back into the
                // manager's round ticket.
                TicketInfo tInfo = flightsInqueryManager.getRoundTicketInfo().copyMyself();
                // Adds "-sky" to codes that do not end in "-iata". For example "PEK" becomes
                // "PEK-sky" and "PEK-iata" stays as it is.
                if (!tInfo.originalPlace.endsWith("-iata")) {
                    tInfo.originalPlace = tInfo.originalPlace + "-sky";
                }
                if (!tInfo.destPlace.endsWith("-iata")) {
                    tInfo.destPlace = tInfo.destPlace + "-sky";
                }
                // The check runs after the suffixes are added, so two codes count as the same city
                // only if their final strings are equal.
                if (tInfo.originalPlace.equals(tInfo.destPlace)) {
                    ToastUtils.showToast(getString(R.string.same_city_toast));
                    return;
                }
                detail.putExtra("air_tickets_info_para", tInfo);
                startActivity(detail);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 0 is handled, and only when the intent carries a TicketInfo under
        // "transfer_data".
        if (resultCode == 0) {
            TicketInfo ticketInfo = null;
            if (data != null) {
                ticketInfo = (TicketInfo) data.getSerializableExtra("transfer_data");
            }

            if (ticketInfo != null) {
                if (requestCode == 0) {
                    TicketInfo destTicketInfo = FlightsInqueryManager.getInstance().getDestTicket();
                    destTicketInfo.originalPlace = ticketInfo.originalPlace;
                    destTicketInfo.originalName = ticketInfo.originalName;
                } else if (requestCode == 1) {
                    TicketInfo destTicketInfo = FlightsInqueryManager.getInstance().getDestTicket();
                    // The picker always returns the chosen airport in its original fields, even
                    // when it is used for the destination, so those fields are copied into the
                    // dest fields here.
                    destTicketInfo.destPlace = ticketInfo.originalPlace;
                    destTicketInfo.destName = ticketInfo.originalName;
                }
                FragmentActivity actitity = getActivity();
                // The host activity is told about the change only if it implements
                // TravelReqCallBack. Otherwise only the stored ticket changes.
                if (actitity != null && (actitity instanceof TravelReqCallBack)) {
                    ((TravelReqCallBack) actitity).callBack(null, false);
                }
            }
        }
    }

    /**
     * Swaps origin and destination in place using two temporaries, updates the labels, then tells
     * the host activity in the same way as onActivityResult.
     */
    private void perfromSwitch() {
        String cityCode = mTicketInfo.destPlace;
        String cityName = mTicketInfo.destName;
        mTicketInfo.destPlace = mTicketInfo.originalPlace;
        mTicketInfo.destName = mTicketInfo.originalName;
        mTicketInfo.originalPlace = cityCode;
        mTicketInfo.originalName = cityName;
        txtDeparture.setText(mTicketInfo.originalName);
        txtDestination.setText(mTicketInfo.destName);
        FragmentActivity activity = getActivity();
        if(activity != null && (activity instanceof TravelReqCallBack)){
            ((TravelReqCallBack) activity).callBack(null, false);
        }
    }

    @Override
    public String[] listReceiveActions() {
        // BaseFragment routes these broadcast actions to onMessageReceive.
        return new String[]{"flight_roundway_yes", "flight_roundway_no", "flight_change"};
    }

    @Override
    protected void onMessageReceive(String action, int what, String result, Serializable serializable)
    {
        super.onMessageReceive(action, what, result, serializable);
        // "flight_change" rebuilds the whole view, including new adapters and listeners, and
        // starts a new initial request with the dialog shown.
        if (action.equals("flight_change")) {
            initView();
            txtDeparture.setText(mTicketInfo.originalName);
            txtDestination.setText(mTicketInfo.destName);
            flightsInqueryManager.reqRoundInit();
            SimpleProgressDialog.show(getActivity());
        }else {
            (new Handler()).postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                SimpleProgressDialog.dismiss();
                            }
                        }, 2000);

            // Only "flight_roundway_yes" redraws the adapters. "flight_roundway_no" only dismisses
            // the dialog and updates the list click handlers.
            if (action.equals("flight_roundway_yes")) {

                goAdapter.notifyDataSetChanged();
                backAdapter.notifyDataSetChanged();
            } 
            updateLvClickListener();
        }
        
    }

    /**
     * Attached only to an empty list, so tapping it retries the initial request.
     */
    private View.OnClickListener mLvClickListener = new View.OnClickListener() {
        
        @Override
        public void onClick(View v)
        {
            flightsInqueryManager.reqRoundInit();
            SimpleProgressDialog.show(FlightsRoundFragment.this.getActivity());
        }
    };
    /**
     * Checks each list on its own: an empty adapter gets the retry listener, and a non-empty one
     * has the listener cleared so taps reach the items.
     */
    private void updateLvClickListener()
    {
        if (goAdapter.getCount() < 1) {
            goListview.setOnClickListener(mLvClickListener);
        } else {
            goListview.setOnClickListener(null);
        }
        if (backAdapter.getCount() < 1) {
            backListview.setOnClickListener(mLvClickListener);
        }
        else{
            backListview.setOnClickListener(null);
        }
        
    }
    
    

}
