/*
 * Hosts the order-filling screen. onCreate wraps the intent extras into an OrderFragment and
 * attaches it. The back key first closes the fragment's price detail window and otherwise asks for
 * confirmation before leaving, and onResume records a page visit with the statistics SDK.
 */
package com.jalsalia.vswlx.view.order.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;

import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.base.widget.dialog.DialogListener;
import com.jalsalia.vswlx.base.widget.dialog.DialogViewer;
import com.jalsalia.vswlx.view.order.fragment.OrderFragment;

/**旅游下单页面**/
public class OrderActivity extends BaseActivity {
    /**
     * Assigned in onCreate and read by onKeyDown, so it is non-null only after onCreate has run.
     */
    OrderFragment mOrderFragment ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendarorder_activity_layout);
        mOrderFragment = OrderFragment.newInstance(getIntent().getExtras());
        if(getSupportFragmentManager() != null) {
            FragmentExchangeController.initFragment(getSupportFragmentManager(),
                    mOrderFragment, OrderFragment.getTAG());
        }
        initUmengPageName("");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = false;
        // Back while the price window is open only closes it and returns false; the activity
        // stays.
        if(KeyEvent.KEYCODE_BACK == keyCode) {
            if (mOrderFragment.isShowPriceDetailWindow()) {
                mOrderFragment.closeDetailPopWindow();
            }else {
                // Finishing is left to the dialog, so the key press is consumed here whether or
                // not the user then leaves.
                exitActivity();
                res = true;
            }
        } else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    /**
     * 退出当前界面**/
    public void exitActivity(){
        // The right button finishes the activity; the left one only dismisses the dialog and the
        // user stays on the page.
        DialogViewer dviewer = new DialogViewer(this, getString(R.string.exit_order_tip), 0,
                null, getString(R.string.cancel), getString(R.string.leave), new DialogListener() {
            @Override
            public void onDialogClick(Dialog dialog, boolean isLeftButonClick, boolean isRightButtonClick) {
                if(isRightButtonClick){
                    OrderActivity.this.finish();
                }
                if(isLeftButonClick){
                    dialog.dismiss();
                }
            }
        });
        dviewer.show();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // The page visit is recorded only when CpFrontBack.num is not 1.
        if (CpFrontBack.num != 1){
            bbPage();
        }
    }
    
    private void bbPage(){
        CpPage page = new CpPage(CpConfig.page_prefix + "order_writing");
        CpPage.enter(page);
    }

    /**
     * Its onCreate adds nothing beyond what BaseActivity does.
     */
    public static class PayOrderActivity extends BaseActivity{
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        }
    }
}
