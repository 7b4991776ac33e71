/*
 * Shows the one-way flight search form: departure city, destination city, departure date and a
 * book button. All form state lives in the entrance TicketInfo held by the FlightsInqueryManager
 * singleton. updateUi reads that ticket into the views, and the click handlers, picker results and
 * swap write to it and then save it. onCreateView finds the views and wires them, and
 * onActivityCreated asks the manager to load the ticket and refreshes the screen from the
 * callback. A text watcher on the three required fields recomputes whether booking is allowed, so
 * the button follows what is displayed rather than the ticket fields.
 */
package com.synerel.vstrip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.AirTicketListActivity;
import com.synerel.vstrip.activity.AirportSelectActivityAlpha;
import com.synerel.vstrip.activity.AirticketDataSelelctActivity;
import com.synerel.vstrip.base.BaseFragment;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.logic.FlightsInqueryManager;
import com.synerel.vstrip.model.entity.TicketInfo;
import com.synerel.vstrip.utils.DateUtils;

/**
 * Implements TravelReqCallBack so outside callers can trigger a refresh. The initial load in
 * onActivityCreated uses its own anonymous callback instead.
 */
public class FlightsOnewayEntranceFrag extends BaseFragment implements View.OnClickListener, TravelReqCallBack{
    private View mRootView;
    private TextView citySrc, cityDest, timeGo, timeBack;
    private View labelBackTime;
    private View backLine; // 返程分隔的虚线
    private Button orderBtn;
    private View imgSwitch;
    private TextWatcher mTextWatcher;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.flights_oneway_entrance, container, false);
        // initView must run before initListener, because the listeners attach to the views that
        // initView looks up.
        initView();
        initListener();
        initUmengPageName("");
        return mRootView;
    }

    private void initView() {
        labelBackTime = mRootView.findViewById(R.id.label_back_time);
        // The return-date label, its dashed separator and the return-date field are all hidden
        // because this form only books one-way trips.
        labelBackTime.setVisibility(View.GONE);
        backLine = mRootView.findViewById(R.id.back_line);
        backLine.setVisibility(View.GONE);
        citySrc = (TextView)mRootView.findViewById(R.id.tv_src);
        cityDest = (TextView)mRootView.findViewById(R.id.tv_dest);
        timeGo = (TextView)mRootView.findViewById(R.id.tv_go_time);
        timeBack = (TextView)mRootView.findViewById(R.id.tv_back_time);
        timeBack.setVisibility(View.GONE);
        orderBtn = (Button)mRootView.findViewById(R.id.order);
        orderBtn.setEnabled(false); // 如果出发地、目的地的城市或者出发时间为空，则不可预定
        imgSwitch = mRootView.findViewById(R.id.img_switch);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        /** 加载数据并刷新UI */
        FlightsInqueryManager.getInstance().loadEntranceTicket(new TravelReqCallBack() {
            @Override
            public void callBack(Object result, boolean updateTicket) {
                updateUi();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_src:
                // Origin and destination open the same airport picker. Request code 0 or 1 is what
                // tells onActivityResult which end of the route to fill.
                Intent intent = new Intent(new Intent(getActivity(), AirportSelectActivityAlpha.class));
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_dest:
                Intent intent1 = new Intent(new Intent(getActivity(), AirportSelectActivityAlpha.class));
                startActivityForResult(intent1, 1);
                break;
            case R.id.tv_go_time:
            case R.id.tv_back_time:
                // 设置类型为单程
                TicketInfo ticketInfo = FlightsInqueryManager.getInstance().getTicketEntrance();
                // This changes the shared entrance ticket itself, not a copy, before passing it to
                // the date picker.
                ticketInfo.ticketType = 1;
                Intent intent2 = new Intent(new Intent(getActivity(), AirticketDataSelelctActivity.class));
                intent2.putExtra("transfer_data", ticketInfo);
                // The date picker also uses request code 0. onActivityResult tells it apart from
                // the origin picker because the date picker returns result code 1.
                startActivityForResult(intent2, 0);
                break;
            case R.id.order:
                // A copy is used so the suffixes added below never reach the stored entrance
                // ticket. Without the copy, repeated taps would stack suffixes and the saved state
                // would carry them.
                TicketInfo ticketInfo1 = FlightsInqueryManager.getInstance().getTicketEntrance().copyMyself();
                // 判断出发始发地与目的地是否相同
                if (ticketInfo1.originalPlace.equals(ticketInfo1.destPlace)) {
                    ToastUtils.showToast(getString(R.string.same_city_toast));
                } else {
                    // 设置参数 目前只有单程 设置成1
                    ticketInfo1.ticketType = 1;
                    // Both places get the "-sky" suffix, so a place "ABC" is sent as "ABC-sky" to
                    // the list screen.
                    ticketInfo1.originalPlace = ticketInfo1.originalPlace + "-sky";
                    ticketInfo1.destPlace = ticketInfo1.destPlace + "-sky";
                    Intent intent3 = new Intent(getActivity(), AirTicketListActivity.class);
                    intent3.putExtra("air_tickets_info_para", ticketInfo1);
                    startActivity(intent3);
                }
                break;
            case R.id.img_switch:
                TicketInfo ticketInfo2 = FlightsInqueryManager.getInstance().getTicketEntrance();
                // Place and name are swapped together so each code stays paired with its display
                // name.
                String temp = ticketInfo2.destPlace;
                String tmp2 = ticketInfo2.destName;
                ticketInfo2.destPlace = ticketInfo2.originalPlace;
                ticketInfo2.destName = ticketInfo2.originalName;
                ticketInfo2.originalPlace = temp;
                ticketInfo2.originalName = tmp2;

                // The swap does not set the text views directly. The animation listeners write the
                // new names once the first phase ends.
                switchAnimUpdate();
                // The swapped ticket is saved right away, before the animation finishes.
                FlightsInqueryManager.getInstance().saveEntranceTicket();
                break;
        }
    }
    /**
     * Runs a two-phase animation on each city field. When the first animation ends, the field's
     * text is replaced from the ticket and the second animation starts, so the text change happens
     * mid-animation. If there is no ticket, nothing runs.
     */
    private void switchAnimUpdate(){
        final TicketInfo mTicketEntrance = FlightsInqueryManager.getInstance().getTicketEntrance();
        if (mTicketEntrance != null) {
            // Passing false makes each child animation keep its own interpolator.
            AnimationSet animationSetLeft = new AnimationSet(false);
            Animation leftAn = AnimationUtils.loadAnimation(getActivity(), R.anim.city_switch_left_btn_anim1);
            animationSetLeft.addAnimation(leftAn);
            animationSetLeft.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // An empty name clears the text so the none_chosen hint becomes visible.
                    if (!TextUtils.isEmpty(mTicketEntrance.originalName)) {
                        citySrc.setText(mTicketEntrance.originalName);
                    } else {
                        citySrc.setText("");
                        citySrc.setHint(R.string.none_chosen);
                    }
                    citySrc.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.city_switch_left_btn_anim2));
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            citySrc.startAnimation(animationSetLeft);

            AnimationSet animationSetRight = new AnimationSet(false);
            Animation rightAn = AnimationUtils.loadAnimation(getActivity(), R.anim.city_switch_right_btn_anim1);
            animationSetRight.addAnimation(rightAn);
            animationSetRight.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    if (!TextUtils.isEmpty(mTicketEntrance.destName)) {
                        cityDest.setText(mTicketEntrance.destName);
                    } else {
                        cityDest.setText("");
                        cityDest.setHint(R.string.none_chosen);
                    }
                    cityDest.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.city_switch_right_btn_anim2));
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            cityDest.startAnimation(animationSetRight);
        }

    }
    /** 更新ui */
    private void updateUi(){
        TicketInfo mTicketInfo = FlightsInqueryManager.getInstance().getTicketEntrance();
        if(mTicketInfo != null) {
            if (!TextUtils.isEmpty(mTicketInfo.originalName)) {
                citySrc.setText(mTicketInfo.originalName);
            } else {
                citySrc.setText("");
                citySrc.setHint(R.string.none_chosen);
            }
            if (!TextUtils.isEmpty(mTicketInfo.destName)) {
                cityDest.setText(mTicketInfo.destName);
            } else {
                cityDest.setText("");
                cityDest.setHint(R.string.none_chosen);
            }
            if (!TextUtils.isEmpty(mTicketInfo.outBoundDate)) {
                // When DateUtils returns an empty string for the date, the raw outBoundDate is
                // shown instead.
                String chinese = DateUtils.getChineseMD(mTicketInfo.outBoundDate);
                if (!TextUtils.isEmpty(chinese))
                    timeGo.setText(chinese);
                else
                    timeGo.setText(mTicketInfo.outBoundDate);
            } else {
                timeGo.setText("");
                timeGo.setHint(R.string.none_chosen);
            }
            if (!TextUtils.isEmpty(mTicketInfo.inBoundDate)) {
                // The return date is shown unformatted, and its view stays hidden.
                timeBack.setText(mTicketInfo.inBoundDate);
            } else {
                timeBack.setText("");
                timeBack.setHint(R.string.none_chosen);
            }
        }
    }
    /**
     * @param result 回调结果
     */
    @Override
    public void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        TicketInfo ticketInfo = null;
        if (result == 0) {  // “从那来”和“到哪去”对应的返回值
            if (data != null)
                ticketInfo = (TicketInfo)data.getSerializableExtra("transfer_data");
            if (ticketInfo != null) {
                if (requestCode == 0) {
                    TicketInfo entrance = FlightsInqueryManager.getInstance().getTicketEntrance();
                    entrance.originalPlace = ticketInfo.originalPlace;
                    entrance.originalName = ticketInfo.originalName;
                } else if (requestCode == 1) {
                    TicketInfo entrance = FlightsInqueryManager.getInstance().getTicketEntrance();
                    // The airport picker always returns its choice in originalPlace and
                    // originalName, so the destination branch copies from those fields too.
                    entrance.destPlace = ticketInfo.originalPlace;
                    entrance.destName = ticketInfo.originalName;
                }
            }
        } else if (result == 1) {   // 出发时间对应的返回值
            if (data != null)
                ticketInfo = (TicketInfo)data.getSerializableExtra("transfer_data");
            // Only request code 0 is accepted here because that is the code the date picker was
            // launched with.
            if (ticketInfo != null && requestCode == 0) {
                TicketInfo entrance = FlightsInqueryManager.getInstance().getTicketEntrance();
                entrance.outBoundDate = ticketInfo.outBoundDate;
                entrance.inBoundDate = ticketInfo.inBoundDate;
            }
        }
        // This runs for every result, even unknown codes or null data. In those cases the screen
        // re-renders and the unchanged ticket is saved again.
        updateUi();
        FlightsInqueryManager.getInstance().saveEntranceTicket();
    }

    @Override
    public void callBack(Object data, boolean isPriceApi) {
        updateUi();
    }
    /**
     * @param view 获取text值
     * @return 去除首尾空格后的文本，view为null时返回null
     */
    private String getTextString(TextView view) {
        // Trimming makes whitespace-only text count as empty, so "  " becomes "".
        return view != null ? view.getText().toString().trim() : null;
    }

    /**
     * The button is enabled only when origin, destination and departure date all have non-blank
     * text; the return date is not checked. A hint is not part of getText, so a field showing only
     * its hint counts as empty.
     */
    private void checkOrderEnable() {
        /** 如果出发、目的地城市为null或者出发时间为null，表示不可以创建订单,反之可以 */
        if (TextUtils.isEmpty(getTextString(citySrc)) || TextUtils.isEmpty(getTextString(cityDest)) ||
                TextUtils.isEmpty(getTextString(timeGo))) {
            orderBtn.setEnabled(false);
        } else {
            orderBtn.setEnabled(true);
        }
    }

    private void initListener() {
        citySrc.setOnClickListener(this);
        cityDest.setOnClickListener(this);
        timeGo.setOnClickListener(this);
        timeBack.setOnClickListener(this);
        orderBtn.setOnClickListener(this);
        imgSwitch.setOnClickListener(this);

        // One watcher serves all three required fields. afterTextChanged re-checks all three, so
        // it does not matter which one changed.
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkOrderEnable();
            }
        };
        citySrc.addTextChangedListener(mTextWatcher);
        cityDest.addTextChangedListener(mTextWatcher);
        timeGo.addTextChangedListener(mTextWatcher);
    }
}
