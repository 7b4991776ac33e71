/*
 * Shows the screen reached after an order is created. onCreate reads a serializable
 * CreateOrderCachebean from the launching intent's extras under ORDER_ID. The button then uses
 * that bean's order id to open the order detail screen. Both the title bar's left button and the
 * back key lead to exitPage, which starts a main-menu activity by explicit package and class name
 * and closes this screen.
 */
package com.jalsalia.vswlx.view.pay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.view.home.helper.HomePageHelpUtil;
import com.jalsalia.vswlx.view.order.controller.OrderController;
import com.jalsalia.vswlx.view.order.model.cachebean.CreateOrderCachebean;

/**
 * 创建订单成功Activity
 */
public class CreateOrderSuccessActivity extends BaseActivity implements ISDKTitleBar {

    /**
     * Extras key under which the launcher puts the order bean; PayOrderSuccessActivity reads the
     * same key string.
     */
    public static String ORDER_ID = "ORDER_ID";


    SDKTitleBar mTitleBar;

    private CreateOrderCachebean mCreateOrderCachebean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_order_success_layout);

        mTitleBar = (SDKTitleBar) findViewById(R.id.title);

        Button mGoOrderButton = (Button) findViewById(R.id.go_orderlist);
        Intent intent = getIntent();
        // Checking both the intent and its extras means a launch without extras leaves the bean
        // unset here instead of throwing.
        if (intent!=null){
            Bundle bundle = getIntent().getExtras();
            if (bundle!=null)
                mCreateOrderCachebean = (CreateOrderCachebean) bundle.getSerializable(ORDER_ID);
        }
        mGoOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order id is a string, so it is checked as numeric before Long.parseLong. For
                // example, "12345" opens detail 12345 and closes this screen, while "A12" only
                // shows a toast and keeps the screen open.
                if (HomePageHelpUtil.isNumeric(mCreateOrderCachebean.orderid)){
                    OrderController.gotoOrderDetailActivity(CreateOrderSuccessActivity.this,Long.parseLong(mCreateOrderCachebean.orderid));
                    CreateOrderSuccessActivity.this.finish();
                }else {
                    ToastUtils.showToast("订单号异常");
                }

            }
        });

        mTitleBar.setSDKTitlebarListener(this);
    }

    public void inItDate(){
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
        boolean ret=false;
        // The back key is consumed (returns true) and sent to exitPage, so the user goes to the
        // main menu rather than the previous screen; other keys keep the default handling.
        if(KeyEvent.KEYCODE_BACK == keyCode){
            exitPage();
            ret=true;
        }else{
            ret=super.onKeyDown(keyCode, event);
        }

        return ret;
    }

    /**
     * Finishing after the start keeps this screen off the back stack.
     */
    void exitPage(){

        Intent intent = new Intent();
        intent.setClassName("com.synerel.vstrip", "com.synerel.vstrip.activity.MainMenuActivity");
        startActivity(intent);

        finish();
    }
}
