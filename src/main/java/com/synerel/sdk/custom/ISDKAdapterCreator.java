package com.synerel.sdk.custom;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * 列表适配器工厂接口: makes the list adapter of a type, or null for a type it does not make.
 */
public interface ISDKAdapterCreator {

    enum SDKAdapterType {
        SDK_ADAPTER_TYPE_BANK_LIST
    }

    BaseAdapter createAdapter(Context context, SDKAdapterType sdkAdapterType);
}
