/*
 * Builds the list adapters of the pay pages behind ISDKAdapterCreator, through one shared instance
 * made when the class loads. Only the bank list type gives an adapter; every other type gets null,
 * so callers must check the result.
 */
package com.synerel.sdk.pay.ui.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.synerel.sdk.custom.ISDKAdapterCreator;

/**
 * Makes the list adapters of the pay pages.
 */
public class PayAdapterCreator implements ISDKAdapterCreator {

    private static PayAdapterCreator instance = new PayAdapterCreator();

    public static PayAdapterCreator getInstance() {
        return instance;
    }

    @Override
    public BaseAdapter createAdapter(Context context, SDKAdapterType sdkAdapterType) {
        BaseAdapter adapter = null;
        switch (sdkAdapterType) {
            case SDK_ADAPTER_TYPE_BANK_LIST:
                adapter = new BankListAdapter(context);
                break;
            default:
                break;
        }
        return adapter;
    }
}
