package com.jalsalia.vswlx.view.mine.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.view.mine.controller.ExpandSessionFragmentCreator;

/**
 * Hosts the find-password page made by the installed ExpandSessionFragmentCreator.
 */
public class NewAccountFindPasswordActivity extends BaseActivity {
    private static final String TAG = "findpassword";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = ExpandSessionFragmentCreator.getFragmentCreator().createFindPasswordFragment();
        fragment.setArguments(getIntent().getExtras());
        if (getSupportFragmentManager() != null) {
            FragmentExchangeController.initFragment(getSupportFragmentManager(), fragment, TAG);
        }
        initUmengPageName("");
    }
}
