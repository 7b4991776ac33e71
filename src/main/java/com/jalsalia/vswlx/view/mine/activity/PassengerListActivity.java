package com.jalsalia.vswlx.view.mine.activity;

import android.os.Bundle;

import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.view.mine.fragment.PassengerListFragment;

/**
 * Hosts PassengerListFragment. The intent gives the page type under "PassengerListActivity_type"
 * (0 = manage, 1 = pick for an order) and, when picking, the SelectParamBean under
 * "PassengerListActivity"; both are handed to the fragment under the keys it reads.
 */
public class PassengerListActivity extends BaseActivity {
    private static final String TAG = "PassengerListFragment";
    PassengerListFragment mPassengerListFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = new Bundle();
        if (getIntent() != null) {
            args.putInt("PassengerListActivity_type",
                    getIntent().getIntExtra("PassengerListActivity_type", 0));
            args.putSerializable(PassengerListFragment.KEY_TRAVEL_ORDERINFO,
                    getIntent().getSerializableExtra("PassengerListActivity"));
        }
        mPassengerListFragment = new PassengerListFragment();
        mPassengerListFragment.setArguments(args);
        if (getSupportFragmentManager() != null) {
            FragmentExchangeController.initFragment(getSupportFragmentManager(), mPassengerListFragment, TAG);
        }
        initUmengPageName("");
    }
}
