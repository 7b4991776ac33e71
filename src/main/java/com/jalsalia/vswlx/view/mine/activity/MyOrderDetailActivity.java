package com.jalsalia.vswlx.view.mine.activity;

import android.os.Bundle;

import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.view.mine.fragment.MyOrderDetailFragment;

/**
 * Hosts MyOrderDetailFragment. The launching intent carries the order id under "orderid", which
 * the fragment reads from its arguments.
 */
public class MyOrderDetailActivity extends BaseActivity {
    MyOrderDetailFragment mOrderDetailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        mOrderDetailFragment = MyOrderDetailFragment.newInstance(bundle);
        if (getSupportFragmentManager() != null) {
            FragmentExchangeController.initFragment(getSupportFragmentManager(), mOrderDetailFragment,
                    mOrderDetailFragment.getTAG());
        }
        initUmengPageName("");
    }
}
