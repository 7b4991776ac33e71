/*
 * Hosts the main three-tab screen: initView wires a FragmentTabHost to three child fragments keyed
 * by TAB_1, TAB_2 and TAB_3, and hooks up the tab views and a search button. A tab change comes
 * either from a tap through mOnTabClickListener, which also logs an analytics event through
 * VSTUMeng, or from switchTab reading an intent extra. Both routes pair the first tab with
 * showLabelSearchBtn and the other two with hideLabelSearchBtn. Those helpers toggle the search
 * background and the host activity's menu, so the fragment must be attached to a MainMenuActivity.
 */
package com.synerel.vstrip.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.synerel.sdk.umeng.VSTUMeng;
import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.base.BaseFragment;
import com.synerel.vstrip.widget.FragmentTabHost;

public class MainFragment extends BaseFragment{

    /**
     * These tags are passed both to addTab and to setCurrentTabByTag, so each value used in one
     * must match the other exactly.
     */
    public static final String TAB_1 = "tab_1";
    public static final String TAB_2 = "tab_2";
    public static final String TAB_3 = "tab_3";


    private View mRoot;
    private View labelSearchBg;
    private Button labelSearchBtn;
    private FragmentTabHost mTabHost;


    public static MainFragment newInstance() {
        Bundle args = new Bundle();

        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent, so no layout params from a container are
        // applied to the root view.
        mRoot = inflater.inflate(R.layout.layout_main, null);
        initView();

        initUmengPageName("");
        return mRoot;
    }


    private void initView() {
        labelSearchBg = mRoot.findViewById(R.id.show_label_bg);
        labelSearchBtn = (Button)mRoot.findViewById(R.id.show_label_btn);


        mTabHost = (FragmentTabHost)mRoot.findViewById(R.id.tabhost);

        // Each tab binds a tag, a child fragment class, no arguments, and the view id that also
        // receives mOnTabClickListener below.
        mTabHost.addTab(TAB_1, TravelIndexFragment.class, null, R.id.main_recmd_scen);
        mTabHost.addTab(TAB_2, NewDestScenFragment.class, null, R.id.main_dest_scen);
        mTabHost.addTab(TAB_3, MineFragmentAlpha.class, null, R.id.main_mine);

        mTabHost.setUp(getActivity(), getActivity().getSupportFragmentManager());

        mTabHost.findViewById(R.id.main_recmd_scen).setOnClickListener(mOnTabClickListener);
        mTabHost.findViewById(R.id.main_dest_scen).setOnClickListener(mOnTabClickListener);
        mTabHost.findViewById(R.id.main_mine).setOnClickListener(mOnTabClickListener);

        // Only the first tab view is marked selected here; the other tab views keep the state they
        // have in the layout.
        mTabHost.findViewById(R.id.main_recmd_scen).setSelected(true);

        // The cast requires the host activity to be MainMenuActivity; any other host makes this
        // click throw ClassCastException.
        labelSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainMenuActivity)getActivity()).showLabelSearch();
                VSTUMeng.onEvent(getActivity().getApplicationContext(), R.string.Home_sousuoanniu, null);
            }
        });
    }

    /**
     * Picks a tab from the int extra "main_page_tab_select", where 1, 2 and 3 map to TAB_1, TAB_2
     * and TAB_3. A null intent, the default 0, or any other value leaves the current tab
     * unchanged. For example, an extra of 2 selects TAB_2 and hides the search background. Unlike
     * a tab tap, no analytics event is logged here.
     */
    public void switchTab(Intent intent){
        if(intent != null){
            int selectedTab = intent.getIntExtra("main_page_tab_select", 0);
            switch (selectedTab){
                case 1:
                    mTabHost.setCurrentTabByTag(TAB_1);
                    showLabelSearchBtn();
                    break;
                case 2:
                    mTabHost.setCurrentTabByTag(TAB_2);
                    hideLabelSearchBtn();
                    break;
                case 3:
                    mTabHost.setCurrentTabByTag(TAB_3);
                    hideLabelSearchBtn();
                    break;
            }
        }
    }


    //主页tab切换
    private View.OnClickListener mOnTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.main_recmd_scen:
                    mTabHost.setCurrentTabByTag(TAB_1);
                    showLabelSearchBtn();
                    VSTUMeng.onEvent(getActivity().getApplicationContext(), R.string.Home_tuijianTab, null);
                    break;
                case R.id.main_dest_scen:
                    mTabHost.setCurrentTabByTag(TAB_2);
                    hideLabelSearchBtn();
                    VSTUMeng.onEvent(getActivity().getApplicationContext(), R.string.Home_mudidiTab, null);
                    break;
                case R.id.main_mine:
                    mTabHost.setCurrentTabByTag(TAB_3);
                    hideLabelSearchBtn();
                    VSTUMeng.onEvent(getActivity().getApplicationContext(), R.string.Home_wodeTab, null);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the search background and enables the host activity's menu, and hideLabelSearchBtn
     * does the reverse. Both cast getActivity() to MainMenuActivity.
     */
    private void showLabelSearchBtn(){
        labelSearchBg.setVisibility(View.VISIBLE);
        ((MainMenuActivity)getActivity()).setMenuEnable(true);
    }

    private void hideLabelSearchBtn(){
        labelSearchBg.setVisibility(View.GONE);
        ((MainMenuActivity)getActivity()).setMenuEnable(false);
    }
}
