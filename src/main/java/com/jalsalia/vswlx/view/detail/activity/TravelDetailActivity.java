/*
 * Hosts one TravelDetailFragment. onCreate builds it from the launching intent's extras, or from
 * an empty Bundle when there is no intent, and installs it through FragmentExchangeController
 * under the fragment's own tag. onResume then calls the fragment's bbPage unless CpFrontBack.num
 * equals 1.
 */
package com.jalsalia.vswlx.view.detail.activity;

import android.os.Bundle;

import com.synerel.sdk.statistics.CpFrontBack;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.view.detail.fragment.TravelDetailFragment;

public class TravelDetailActivity extends BaseActivity {
    /**
     * Assigned in onCreate and used in onResume, which the activity lifecycle always runs after
     * onCreate.
     */
    TravelDetailFragment mTravelDeatilFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.traveldetail_activity_layout);
        if (getIntent() != null) {
            mTravelDeatilFragment = TravelDetailFragment.newInstance(getIntent().getExtras());
        } else {
            mTravelDeatilFragment = TravelDetailFragment.newInstance(new Bundle());
        }
        if (getSupportFragmentManager() != null)
            FragmentExchangeController.initFragment(getSupportFragmentManager(), mTravelDeatilFragment, mTravelDeatilFragment.getTAG());
        initUmengPageName("");
    }


    @Override
    public void onResume() {
        super.onResume();
        // bbPage is skipped only when num is exactly 1; any other value, including 0, triggers it.
        if (CpFrontBack.num != 1) {
            mTravelDeatilFragment.bbPage();
        }
    }

}
