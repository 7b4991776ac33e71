/*
 * Shows the screen reached after an order is paid. onCreate reads a CreateOrderCachebean from the
 * intent extras under ORDER_ID. One button opens that order's detail screen, and the go-home
 * button, the title bar's left button and the back key all lead to exitPage. Unlike the
 * create-order screen, this screen stays open after opening the order details.
 */
package com.jalsalia.vswlx.view.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.view.order.controller.OrderController;
import com.jalsalia.vswlx.view.order.model.cachebean.CreateOrderCachebean;

/**
 * 支付订单成功Activity
 */
public class PayOrderSuccessActivity extends BaseActivity implements ISDKTitleBar {

    public static String ORDER_ID = "ORDER_ID";
    SDKTitleBar mTitleBar;

    private CreateOrderCachebean mCreateOrderCachebean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_success_layout);

        mTitleBar = (SDKTitleBar) findViewById(R.id.title);

        Button mGoOrderButton = (Button) findViewById(R.id.go_orderlist);
        Intent intent = getIntent();
        if (intent!=null){
            Bundle bundle = getIntent().getExtras();
            mCreateOrderCachebean = (CreateOrderCachebean) bundle.getSerializable(ORDER_ID);
        }
        mGoOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no bean, a tap on the button does nothing.
                if (mCreateOrderCachebean == null) {
                    return;
                }
                // Instead of a numeric check, a parse failure is caught and only logged. For
                // example, an id of "A12" leaves the user on this screen with no visible message.
                try {
                    OrderController.gotoOrderDetailActivity(PayOrderSuccessActivity.this,Long.parseLong(mCreateOrderCachebean.orderid));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        });

        // The home button shares exitPage with the title bar and back key, so all three exits
        // behave the same.
        Button mGoHome = (Button) findViewById(R.id.go_home);
        mGoHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitPage();
            }
        });

        mTitleBar.setSDKTitlebarListener(this);

    }

    @Override
    public void onLeftClicked() {
        exitPage();
    }

    @Override
    public void onRightClicked() {

    }

    @Override
    public void onTitleClicked() {

    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean ret = false;
        // The back key is consumed and routed to exitPage; other keys fall through to the default
        // handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exitPage();
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    void exitPage() {
        // If starting the activity throws, finish is skipped because it follows the start inside
        // the try, so the user stays on this screen.
        try {
            Intent intent = new Intent();
            intent.setClassName("com.synerel.vstrip", "com.synerel.vstrip.activity.MainMenuActivity");
            startActivity(intent);

            finish();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

}
