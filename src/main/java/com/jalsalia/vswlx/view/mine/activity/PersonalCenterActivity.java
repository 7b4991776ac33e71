package com.jalsalia.vswlx.view.mine.activity;

import android.os.Bundle;

import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.view.mine.fragment.MineFragment;

/**
 * Hosts MineFragment, the personal centre, as a screen of its own (opened from the home page).
 */
public class PersonalCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MineFragment fragment = MineFragment.newInstance(getIntent().getExtras());
        if (getSupportFragmentManager() != null) {
            FragmentExchangeController.initFragment(getSupportFragmentManager(), fragment, fragment.getTAG());
        }
        initUmengPageName("");
    }
}
