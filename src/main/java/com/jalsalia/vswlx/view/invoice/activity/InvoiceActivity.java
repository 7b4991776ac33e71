/*
 * Hosts the invoice form. On creation it builds an InvoiceFragment from the launching intent's
 * extras and installs it through FragmentExchangeController under the fragment's tag. On each
 * resume it reports a page visit whose name is CpConfig.page_prefix followed by a fixed suffix.
 */
package com.jalsalia.vswlx.view.invoice.activity;

import android.os.Bundle;

import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.view.invoice.fragment.InvoiceFragment;

public class InvoiceActivity extends BaseActivity{
    InvoiceFragment mInvoiceFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendarorder_activity_layout);
        mInvoiceFragment = InvoiceFragment.newInstance(getIntent().getExtras());
        if (getSupportFragmentManager() != null){
            FragmentExchangeController.initFragment(getSupportFragmentManager(), mInvoiceFragment,
                    InvoiceFragment.getTAG());
        }
        initUmengPageName("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page-enter event is skipped only when CpFrontBack.num is exactly 1. Any other value,
        // including 0, reports it again on every resume.
        if (CpFrontBack.num!=1){
            bbPage();
        }
    }

    private void bbPage(){
        CpPage page = new CpPage(CpConfig.page_prefix+"settleaccounts_invoice");
        CpPage.enter(page);
    }
}
