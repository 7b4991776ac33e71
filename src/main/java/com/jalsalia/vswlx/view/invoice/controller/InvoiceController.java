/*
 * Opens the invoice screen: gotoOrderActivity builds an Intent for InvoiceActivity with an empty
 * Bundle of extras and hands it to ActivityExchangeController to start.
 */
package com.jalsalia.vswlx.view.invoice.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalsalia.vswlx.base.manager.ActivityExchangeController;
import com.jalsalia.vswlx.view.invoice.activity.InvoiceActivity;

public class InvoiceController {
    // 进入发票页
    public static void gotoOrderActivity(Context content){
        Intent it = new Intent(content, InvoiceActivity.class);
        Bundle bd = new Bundle();
        it.putExtras(bd);
        ActivityExchangeController.goActivity(content, it);
    }
}
