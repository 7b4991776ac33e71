/*
 * Hosts two flight-search tabs, a one-way fragment and a round-trip fragment, in one content
 * container, and two buttons switch between them. On creation it passes the ticket from the
 * launching intent to the shared inquiry manager. An inner helper then either shows the first tab
 * or, after recreation, hides whatever fragments survived and shows the saved tab again. Each
 * fragment is found again by a tag equal to its tab number, which keeps the helper's current
 * index, the saved state and the button highlight in step. Each completed request is relayed as a
 * local broadcast.
 */
package com.synerel.vstrip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.synerel.vstrip.R;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.base.BaseFragment;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.fragment.FlightsOnewayFragment;
import com.synerel.vstrip.fragment.FlightsRoundFragment;
import com.synerel.vstrip.logic.FlightsInqueryManager;
import com.synerel.vstrip.model.entity.TicketInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class FlightsInquiryActivity extends BaseActivity implements View.OnClickListener,TravelReqCallBack{
    /**
     * Bundle key for the visible tab number, written in onSaveInstanceState and read back in
     * initData.
     */
    private static final String CURRENT_TAB = "current_tab";

    private FlightsInqueryManager flightsInqueryManager;
    private Button btnLeft;
    private Button btnRight;
    private ImageView imgBack;
    private Bundle destBundle;

    private InnerFragmentManager myManager;
    public FlightsInquiryActivity() {
        // The inquiry manager is a shared singleton, so the ticket set in initData is visible to
        // the fragments through it.
        flightsInqueryManager = FlightsInqueryManager.getInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flights_choose);
        initView();
        initData(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //如果是首次加载页面 pv统计由activity中统计
        if (CpFrontBack.num != 1) {
            bbPage();
        }
    }
    /**
     * Records a page view for the flight page, tagged with the origin and destination names joined
     * by an underscore, so origin A and destination B give A_B; nothing is recorded without an
     * intent bundle or without a ticket in it.
     */
    private  void bbPage(){
        if (destBundle !=null) {
            TicketInfo mTicketInfo = (TicketInfo) destBundle.getSerializable("air_tickets_info_para");
            if (mTicketInfo !=null) {
                CpPage cPage = new CpPage(CpConfig.page_prefix + "flight_predict");
                CpPage.property(cPage, mTicketInfo.originalName +"_"+ mTicketInfo.destName);
                CpPage.enter(cPage);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // myManager is created in initData during onCreate, so it exists by the time state is
        // saved.
        outState.putInt(CURRENT_TAB,myManager.getCurrentIndex());
    }

    private void initView() {
        btnLeft = (Button) findViewById(R.id.btn_left);
        btnRight = (Button) findViewById(R.id.btn_right);
        imgBack = (ImageView) findViewById(R.id.img_back);

        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        imgBack.setOnClickListener(this);
    }

    private void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            destBundle = intent.getExtras();
            TicketInfo mTicketInfo = (TicketInfo) destBundle.getSerializable("air_tickets_info_para");
            // The ticket reaches the manager before either fragment is shown below.
            flightsInqueryManager.initDestTicket(mTicketInfo);
        }

        myManager = new InnerFragmentManager();
        if (savedInstanceState!=null){
            // Falls back to the first tab when the key is absent.
            int tab = savedInstanceState.getInt(CURRENT_TAB,InnerFragmentManager.TAB1);
            // After recreation the framework restores fragments already added under tags "1" and
            // "2", so they are hidden and the saved tab is shown instead of adding them again.
            myManager.resetFragmentStatus(getSupportFragmentManager(),tab);
        }else {
            myManager.startShow(getSupportFragmentManager());
        }
    }

    /**
     * Highlights the button for the current tab; while the index is still -1 neither button
     * changes.
     */
    private void updateBtnTitle() {
        switch (myManager.getCurrentIndex()) {
            case InnerFragmentManager.TAB1:
                btnLeft.setSelected(true);
                btnRight.setSelected(false);
                break;

            case InnerFragmentManager.TAB2:
                btnLeft.setSelected(false);
                btnRight.setSelected(true);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                bbEvent();
                finish();
                break;

            case R.id.btn_left:
                // Clicking the tab that is already active commits no transaction.
                if(myManager.getCurrentIndex() != InnerFragmentManager.TAB1){
                    myManager.showFragment(getSupportFragmentManager(),InnerFragmentManager.TAB1);
                }
                break;

            case R.id.btn_right:
                if(myManager.getCurrentIndex() != InnerFragmentManager.TAB2){
                    myManager.showFragment(getSupportFragmentManager(),InnerFragmentManager.TAB2);
                }
                break;
        }
        // Runs after every click, including the back icon after finish, and only re-applies the
        // highlight.
        updateBtnTitle();
    }

    @Override
    public void callBack(Object res, boolean isFromCache) {
        // The result and its source are not inspected; listeners of flight_change are told on
        // every completed request.
        LocalBroadcasts.sendLocalBroadcast(new Intent("flight_change"));
    }

    private void bbEvent() {
        // Forwards the back event to whichever fragment type holds the current tab; with
        // currentIndex at -1, getFragment returns null and neither branch runs.
        BaseFragment baseFragment = myManager.getFragment(getSupportFragmentManager(),myManager.getCurrentIndex());
        if(baseFragment instanceof  FlightsOnewayFragment){
            ((FlightsOnewayFragment)baseFragment).bbEvent();
        }else if(baseFragment instanceof FlightsRoundFragment){
            ((FlightsRoundFragment)baseFragment).bbEvent();
        }
    }
    /**
     * 内嵌Fragment管理类
     */
    private class InnerFragmentManager{
        /**
         * Tab numbers double as fragment tags through String.valueOf, so 1 and 2 become tags "1"
         * and "2".
         */
        private static final int TAB1 = 1;
        private static final int TAB2 = 2;

        /**
         * -1 means no tab has been shown yet; only showFragment changes this value.
         */
        private int currentIndex = -1;

        public int getCurrentIndex() {
            return currentIndex;
        }

        /**
         * 启动切换至第一个Fragment
         * @param manager
         */
        public void startShow(FragmentManager manager){
            // A freshly built helper still holds -1 here, so the first launch shows the one-way
            // tab.
            if(currentIndex==-1) {
                showFragment(manager, TAB1);
            }else{
                showFragment(manager, currentIndex);
            }
        }

        /**
         * 重置Fragment状态
         * @param manager
         * @param index
         */
        public void resetFragmentStatus(FragmentManager manager, int index){
            FragmentTransaction ft = manager.beginTransaction();
            Map<Integer,BaseFragment> baseFragments = new HashMap<>();
            // getFragment creates a fragment when no tag matches, so both keys are present in the
            // map.
            baseFragments.put(TAB1,getFragment(manager,TAB1));
            baseFragments.put(TAB2,getFragment(manager,TAB2));
            Set<Map.Entry<Integer,BaseFragment>> entrys = baseFragments.entrySet();
            for(Map.Entry<Integer,BaseFragment> entry : entrys){
                // Both tabs are hidden and committed in one transaction before the target is
                // shown, which clears any fragment the framework restored as visible.
                ft.hide(entry.getValue());
            }
            ft.commit();

            // Only 1 and 2 are keys, so a saved value such as 5 falls back to the first tab;
            // currentIndex is still -1 here, so showFragment hides nothing extra.
            if(baseFragments.containsKey(index)){
                showFragment(manager, index);
            }else {
                showFragment(manager, TAB1);
            }
        }

        public void showFragment(FragmentManager manager, int toIndex) {
            FragmentTransaction ft = manager.beginTransaction();
            BaseFragment targetBaseFragment = getFragment(manager,toIndex);
            // An unknown index yields null from createFragment, and returning early leaves
            // currentIndex and the visible tab unchanged.
            if(targetBaseFragment == null){
                return;
            }
            if(currentIndex != -1&&currentIndex!=toIndex) {
                BaseFragment curBaseFragment = getFragment(manager, currentIndex);
                // Going from tab 1 to tab 2 hides fragment "1" in the same transaction that shows
                // or adds fragment "2".
                ft.hide(curBaseFragment);
            }
            if(targetBaseFragment.isAdded()) {
                ft.show(targetBaseFragment);
            }
            else{
                // This tag is what findFragmentByTag matches later, so a tab is added once and
                // afterwards only shown or hidden.
                ft.add(R.id.my_follow_content_fragment, targetBaseFragment, String.valueOf(toIndex));
            }
            currentIndex = toIndex;
            ft.commit();
            updateBtnTitle();
        }

        private BaseFragment getFragment(FragmentManager manager, int pos) {
            // Looks up by tag first so fragments that survived recreation are reused rather than
            // duplicated.
            BaseFragment baseFragment = (BaseFragment) manager.findFragmentByTag(String.valueOf(pos));
            if (baseFragment == null) {
                baseFragment = createFragment(pos);
            }
            return baseFragment;
        }

        /**
         * Any index other than 1 or 2 returns null.
         */
        private BaseFragment createFragment(int pos) {
            BaseFragment baseFragment = null;
            switch (pos) {
                case TAB1:
                    baseFragment = new FlightsOnewayFragment();
                    break;

                case TAB2:
                    baseFragment = new FlightsRoundFragment();
                    break;
            }
            return baseFragment;
        }
    }
}
