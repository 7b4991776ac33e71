/*
 * Fragment for entering a round-trip flight search: origin and destination cities, outbound and
 * return dates, then a button that opens the ticket list. All form state lives in the entrance
 * TicketInfo held by the FlightsInqueryManager singleton. Click handlers and activity results edit
 * that object in place, save it through the manager, and redraw the views from it with updateUi. A
 * shared text watcher enables the order button only once the source city, destination city and
 * outbound date views hold text, so the views must be filled from the model for the button to
 * unlock.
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
 * Also acts as a TravelReqCallBack whose callBack simply redraws the form from the shared ticket.
 */
public class FlightsRoundEntranceFrag extends BaseFragment implements
        android.view.View.OnClickListener, TravelReqCallBack {
    private View mRootView;

    /**
     * Starts disabled in initView and is toggled only by checkOrderEnable.
     */
    private Button orderBtn;
    private View labelBackTime;
    private View backLine;
    private TextView citySrc, cityDest;
    private TextView timeGo, timeBack;
    private View imgSwitch;

    /**
     * One watcher instance is attached to citySrc, cityDest and timeGo; timeBack is not watched,
     * so the return date never affects the order button.
     */
    private TextWatcher mTextWatcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.flights_oneway_entrance, container, false);

        // initView must run before initListener, because initListener attaches listeners to the
        // views found here.
        initView();

        initListener();
        initUmengPageName("");
        return mRootView;
    }

    private void initView() {
        labelBackTime = mRootView.findViewById(R.id.label_back_time);
        backLine = mRootView.findViewById(R.id.back_line);
        citySrc = (TextView) mRootView.findViewById(R.id.tv_src);
        cityDest = (TextView) mRootView.findViewById(R.id.tv_dest);
        timeGo = (TextView) mRootView.findViewById(R.id.tv_go_time);
        timeBack = (TextView) mRootView.findViewById(R.id.tv_back_time);
        orderBtn = (Button) mRootView.findViewById(R.id.order);
        orderBtn.setEnabled(false);
        imgSwitch = mRootView.findViewById(R.id.img_switch);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // updateUi runs whatever isSuc reports, so a failed load still redraws from whatever
        // entrance ticket the manager holds at that point.
        FlightsInqueryManager.getInstance().loadEntranceTicket(new TravelReqCallBack() {
            @Override
            public void callBack(Object result, boolean isSuc) {
                updateUi();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order: {
                // The search works on a copy, so the "-sky" suffixes and ticketType set below
                // never reach the saved entrance ticket the form keeps editing.
                TicketInfo ticket = FlightsInqueryManager.getInstance().getTicketEntrance().copyMyself();
                // Compares the raw place values before any suffix is added; a null originalPlace
                // would throw here.
                if (ticket.originalPlace.equals(ticket.destPlace)) {
                    ToastUtils.showToast(getString(R.string.same_city_toast));
                    break;
                }

                // 2 = round trip
                ticket.ticketType = 2;
                // Both places get the same suffix, for example "PEK" and "SHA" are sent as
                // "PEK-sky" and "SHA-sky".
                ticket.originalPlace = ticket.originalPlace + "-sky";
                ticket.destPlace = ticket.destPlace + "-sky";

                Intent intent = new Intent(getActivity(), AirTicketListActivity.class);
                intent.putExtra("air_tickets_info_para", ticket);
                startActivity(intent);
                break;
            }
            case R.id.tv_src: {
                Intent intent = new Intent(new Intent(getActivity(), AirportSelectActivityAlpha.class));
                // Request code 0 marks the origin pick; onActivityResult tells this apart from a
                // date pick, which also uses 0, by the result code.
                startActivityForResult(intent, 0);
                break;
            }
            case R.id.tv_dest: {
                Intent intent = new Intent(new Intent(getActivity(), AirportSelectActivityAlpha.class));
                // Request code 1 marks the destination pick; onActivityResult copies the chosen
                // city into the dest fields.
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.tv_go_time:
            case R.id.tv_back_time: {
                TicketInfo tInfo = FlightsInqueryManager.getInstance().getTicketEntrance();
                // Unlike the order path, this sets ticketType on the shared ticket itself, not a
                // copy, before passing it to the date selector.
                tInfo.ticketType = 2;
                Intent intent = new Intent(new Intent(getActivity(), AirticketDataSelelctActivity.class));
                intent.putExtra("transfer_data", tInfo);
                startActivityForResult(intent, 0);
                break;
            }
            case R.id.img_switch: {
                // Swaps both place code and display name so that each code stays paired with its
                // own name.
                TicketInfo tickets = FlightsInqueryManager.getInstance().getTicketEntrance();
                String destPlace = tickets.destPlace;
                String destName = tickets.destName;
                tickets.destPlace = tickets.originalPlace;
                tickets.destName = tickets.originalName;
                tickets.originalPlace = destPlace;
                tickets.originalName = destName;
                // The model is swapped first; the animation callbacks read the already-swapped
                // names when they update the text views.
                switchAnimUpdate();
                FlightsInqueryManager.getInstance().saveEntranceTicket();
            }
            default:
                break;
        }
    }

    private void switchAnimUpdate() {
        // Captured as final so the animation listeners can read it once the animations end.
        final TicketInfo mTicketEntrance = FlightsInqueryManager.getInstance().getTicketEntrance();
        if (null != mTicketEntrance) {
            AnimationSet animationSet = new AnimationSet(false);
            Animation animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.city_switch_left_btn_anim1);
            animationSet.addAnimation(animation1);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {

                }

                // The new name is set only after the outgoing animation ends, then a second
                // animation plays on the same view. An empty name clears the text and shows the
                // none-chosen hint.
                public void onAnimationEnd(Animation animation) {
                    if (!TextUtils.isEmpty(mTicketEntrance.originalName)) {
                        citySrc.setText(mTicketEntrance.originalName);
                    } else {
                        citySrc.setText("");
                        citySrc.setHint(R.string.none_chosen);
                    }
                    Animation animationinternal = AnimationUtils.loadAnimation(getActivity(), R.anim.city_switch_left_btn_anim2);
                    citySrc.startAnimation(animationinternal);
                }

                public void onAnimationRepeat(Animation animation) {

                }
            });
            citySrc.startAnimation(animationSet);

            AnimationSet animationSet2 = new AnimationSet(false);
            Animation animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.city_switch_right_btn_anim1);
            animationSet2.addAnimation(animation2);
            animationSet2.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {

                }

                public void onAnimationEnd(Animation animation) {
                    if (!TextUtils.isEmpty(mTicketEntrance.destName)) {
                        cityDest.setText(mTicketEntrance.destName);
                    } else {
                        cityDest.setText("");
                        cityDest.setHint(R.string.none_chosen);
                    }
                    Animation animationinternal = AnimationUtils.loadAnimation(getActivity(), R.anim.city_switch_right_btn_anim2);
                    cityDest.startAnimation(animationinternal);
                }

                public void onAnimationRepeat(Animation animation) {

                }
            });
            cityDest.startAnimation(animationSet2);
        }
    }

    private void updateUi() {
        TicketInfo tInfo = FlightsInqueryManager.getInstance().getTicketEntrance();
        // A null ticket leaves every view unchanged.
        if (null != tInfo) {
            if (!TextUtils.isEmpty(tInfo.originalName)) {
                citySrc.setText(tInfo.originalName);
            } else {
                citySrc.setText("");
                citySrc.setHint(R.string.none_chosen);
            }
            if (!TextUtils.isEmpty(tInfo.destName)) {
                cityDest.setText(tInfo.destName);
            } else {
                cityDest.setText("");
                cityDest.setHint(R.string.none_chosen);
            }
            if (!TextUtils.isEmpty(tInfo.outBoundDate)) {
                // If getChineseMD returns an empty string, the raw outBoundDate is shown, so the
                // view is never left blank while a date exists.
                String date = DateUtils.getChineseMD(tInfo.outBoundDate);
                if (!TextUtils.isEmpty(date)) {
                    timeGo.setText(date);
                } else {
                    timeGo.setText(tInfo.outBoundDate);
                }
            } else {
                timeGo.setText("");
                timeGo.setHint(R.string.none_chosen);
            }
            // The return date follows the same rules as the outbound date, but it is optional for
            // enabling the order button.
            if (!TextUtils.isEmpty(tInfo.inBoundDate)) {
                String date = DateUtils.getChineseMD(tInfo.inBoundDate);
                if (!TextUtils.isEmpty(date)) {
                    timeBack.setText(date);
                } else {
                    timeBack.setText(tInfo.inBoundDate);
                }
            } else {
                timeBack.setText("");
                timeBack.setHint(R.string.none_chosen);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TicketInfo info = null;
        // The result code chooses the kind of pick: 0 carries a city and 1 carries dates. The
        // request code then chooses the slot, so a date result is applied only for request 0.
        if (resultCode == 0) {
            if (null != data) {
                // A missing extra or a null intent leaves info null, so nothing is copied, but the
                // form is still redrawn and saved below.
                info = (TicketInfo) data.getSerializableExtra("transfer_data");
            }

            if (null != info) {
                if (requestCode == 0) {
                    TicketInfo tInfo = FlightsInqueryManager.getInstance().getTicketEntrance();
                    tInfo.originalPlace = info.originalPlace;
                    tInfo.originalName = info.originalName;
                } else if (requestCode == 1) {
                    TicketInfo tInfo = FlightsInqueryManager.getInstance().getTicketEntrance();
                    // The selector returns its chosen city in the origin fields even for a
                    // destination pick, so they are copied into dest here.
                    tInfo.destPlace = info.originalPlace;
                    tInfo.destName = info.originalName;
                }
            }
        } else if (resultCode == 1) {
            if (null != data) {
                info = (TicketInfo) data.getSerializableExtra("transfer_data");
            }
            if (null != info && requestCode == 0) {
                TicketInfo tInfo = FlightsInqueryManager.getInstance().getTicketEntrance();
                // Both dates are copied together, so an empty inBoundDate from the selector clears
                // the return date.
                tInfo.outBoundDate = info.outBoundDate;
                tInfo.inBoundDate = info.inBoundDate;
            }
        }
        // Runs for every result, including unknown codes, so the views always match the saved
        // ticket afterwards.
        updateUi();
        FlightsInqueryManager.getInstance().saveEntranceTicket();
    }

    @Override
    public void callBack(Object apiResult, boolean isSuc) {
        updateUi();
    }

    /**
     * Returns null for a null view; TextUtils.isEmpty treats that as empty, so the button stays
     * disabled.
     */
    private String getTextString(TextView v) {
        if (null != v) {
            return v.getText().toString().trim();
        }
        return null;
    }

    private void checkOrderEnable() {
        // Trimmed text is checked, so whitespace alone counts as empty. A hint does not count as
        // text, so an unchosen field keeps the button off.
        if (TextUtils.isEmpty(getTextString(citySrc))
                || TextUtils.isEmpty(getTextString(cityDest))
                || TextUtils.isEmpty(getTextString(timeGo))) {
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

        // Only afterTextChanged does work; it re-checks the button after each change to a watched
        // view.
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
