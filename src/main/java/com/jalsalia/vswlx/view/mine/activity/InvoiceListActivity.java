package com.jalsalia.vswlx.view.mine.activity;

import android.os.Bundle;

import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.view.mine.fragment.InvoiceListFragment;

/**
 * Hosts InvoiceListFragment, the list of the user's saved invoices.
 */
public class InvoiceListActivity extends BaseActivity {
    private static final String TAG = "InvoiceListFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InvoiceListFragment fragment = new InvoiceListFragment();
        fragment.setArguments(getIntent().getExtras());
        if (getSupportFragmentManager() != null) {
            FragmentExchangeController.initFragment(getSupportFragmentManager(), fragment, TAG);
        }
        initUmengPageName("");
    }
}
