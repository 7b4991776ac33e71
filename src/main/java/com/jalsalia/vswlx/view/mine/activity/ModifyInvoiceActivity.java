package com.jalsalia.vswlx.view.mine.activity;

import android.os.Bundle;

import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.view.invoice.fragment.InvoiceFragment;

/**
 * Hosts the invoice form (InvoiceFragment) opened from the invoice list. The intent tells under
 * "ModifyInvoiceActivity" why the form is opened; the extras are handed on to the fragment.
 */
public class ModifyInvoiceActivity extends BaseActivity {

    /**
     * Why the invoice form is opened.
     */
    public enum InvoiceType {
        add
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InvoiceFragment fragment = InvoiceFragment.newInstance(getIntent().getExtras());
        if (getSupportFragmentManager() != null) {
            FragmentExchangeController.initFragment(getSupportFragmentManager(), fragment, InvoiceFragment.getTAG());
        }
        initUmengPageName("");
    }
}
