/*
 * A flight search entry screen with two tabs, one-way and round-trip, that switch the pages of a
 * ViewPager under an underline indicator. onCreate sets the layout and then binds the views, wires
 * the pager, adapter and indicator, and registers the analytics page name, in that order. A tab
 * click moves the pager and logs an analytics event. A page selection, reported through the
 * indicator's listener, updates the tab highlight and calls back the selected fragment when it
 * implements TravelReqCallBack.
 */
package com.synerel.vstrip.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.synerel.sdk.umeng.VSTUMeng;
import com.synerel.vstrip.R;
import com.synerel.vstrip.adapter.FlightsEntrancePageAdapter;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.widget.indicator.UnderlinePageIndicator;

public class FlightsEntranceActivity extends BaseActivity implements View.OnClickListener {

    private View btnBack;
    private TextView btnLeft;
    private TextView btnRight;
    private UnderlinePageIndicator indicator;
    private ViewPager viewPager;
    private FlightsEntrancePageAdapter flightsEntrancePageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.airport_choose_common_layout);
        bindView();
        initView();
        initData();
        initUmengPageName(R.string.flights_entrance);
    }

    private void bindView() {
        btnBack = findViewById(R.id.img_back);
        btnLeft = (TextView) findViewById(R.id.btn_left);
        btnRight = (TextView) findViewById(R.id.btn_right);
        indicator = (UnderlinePageIndicator) findViewById(R.id.indicator);
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        btnLeft.setText("单程");
        btnRight.setText("往返");
    }

    private void initView() {
        flightsEntrancePageAdapter = new FlightsEntrancePageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(flightsEntrancePageAdapter);
        // Keeps pages within two of the current one alive, so switching tabs does not rebuild
        // their fragments.
        viewPager.setOffscreenPageLimit(2);
        // viewpage改变后更新indicator UI
        indicator.setFades(false);
        indicator.setViewPager(viewPager);
        // Page changes reach updateTab through this listener; the tab clicks only move the pager
        // and leave highlighting to this path.
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                updateTab(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        btnBack.setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        // Marks the left tab for the first page at startup, before any page-change event has
        // fired.
        updateTab(0);
    }

    private void initData() {


    }

    @Override
    public void onClick(View v) {
        // The back button finishes the screen, and each tab moves the pager to its page and logs
        // its own analytics event.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_left:
                viewPager.setCurrentItem(0);
                VSTUMeng.onEvent(getApplicationContext(), R.string.AirTicket_danchengjipiaochaxun, null);
                break;
            case R.id.btn_right:
                viewPager.setCurrentItem(1);
                VSTUMeng.onEvent(getApplicationContext(), R.string.AirTicket_wangfanjipiaochaxun, null);
                break;

            default:
                break;
        }
    }

    /**
     * Highlights the tab for position 0 or 1 and leaves the highlight unchanged for any other
     * position. It then calls callBack(null, false) on that page's fragment when the adapter has
     * one and it implements TravelReqCallBack.
     */
    private void updateTab(int position) {
        switch (position) {
            case 0:
                btnLeft.setSelected(true);
                btnRight.setSelected(false);
                break;
            case 1:
                btnLeft.setSelected(false);
                btnRight.setSelected(true);
                break;
        }
        if (flightsEntrancePageAdapter != null) {
            Fragment fragment = flightsEntrancePageAdapter.getFragment(position);
            if (fragment != null) {
                if (fragment instanceof TravelReqCallBack) {
                    ((TravelReqCallBack) fragment).callBack(null, false);
                }
            }
        }

    }
}
