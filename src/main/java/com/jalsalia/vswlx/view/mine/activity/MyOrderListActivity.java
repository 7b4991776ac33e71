package com.jalsalia.vswlx.view.mine.activity;

import android.os.Bundle;

import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.view.mine.fragment.MyOrderListFragment;

/**
 * Hosts MyOrderListFragment, the paged list of the user's orders. It is started without extras.
 */
public class MyOrderListActivity extends BaseActivity {
    MyOrderListFragment mOrderListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOrderListFragment = MyOrderListFragment.newInstance(getIntent().getExtras());
        if (getSupportFragmentManager() != null) {
            FragmentExchangeController.initFragment(getSupportFragmentManager(), mOrderListFragment,
                    mOrderListFragment.getTAG());
        }
        initUmengPageName("");
    }
}
