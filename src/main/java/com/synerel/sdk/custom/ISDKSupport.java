package com.synerel.sdk.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

/**
 * 业务区适配接口: what a host app supplies to the SDK modules (progress and tip UI, navigation
 * back into the app, pay results and a few app values).
 */
public interface ISDKSupport {

    void showProductDetail(Context context, String productId);

    void goHome(Context context);

    void showProgress(Context context);

    void hideProgress(Context context);

    void showTip(Context context, String tip);

    void showError(Context context, String error);

    void showSelect(Context context, CharSequence contentTitle, BaseAdapter baseAdapter,
                    AdapterView.OnItemClickListener listener, DialogInterface.OnCancelListener cancelListener);

    String getDeviceToken();

    String getWarehouse();

    String getVipChannel();

    String getSource();

    void onPaySuccess(Context context);

    void onPayFailed(Context context);

    void goResetCity(Context context);

    void backPersonalCenter(Context context);
}
