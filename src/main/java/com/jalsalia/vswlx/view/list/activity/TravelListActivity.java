package com.jalsalia.vswlx.view.list.activity;

import android.os.Bundle;

import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.view.list.fragment.TravelListFragment;

/**
 * Hosts TravelListFragment as a screen of its own; the intent's extras (filters under
 * "goto_travellist_filter", subject under "subject_title") become the fragment's arguments.
 */
public class TravelListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        TravelListFragment fragment = TravelListFragment.newInstance(bundle == null ? new Bundle() : bundle);
        if (getSupportFragmentManager() != null) {
            FragmentExchangeController.initFragment(getSupportFragmentManager(), fragment, fragment.getTAG());
        }
        initUmengPageName("");
    }
}
