/*
 * Supplies fallback behaviour for the SDK's host-integration interface. Progress, tips, errors and
 * selection lists are routed to the SDK's own dialog, toast and popup helpers. Navigation and
 * payment-result callbacks do nothing, and the identity queries return fixed values.
 */
package com.synerel.sdk.custom;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.synerel.sdk.base.utils.BaseConfig;
import com.synerel.sdk.base.utils.BaseToastUtils;
import com.synerel.sdk.customui.dialog.SimpleProgressDialog;
import com.synerel.sdk.customui.popselect.PopupSelectWindow;

/**
 * 业务区适配的默认实现
 */
public class DefaultSDKSupport implements ISDKSupport {

    @Override
    public void showProductDetail(android.content.Context context, String productId) {

    }

    @Override
    public void goHome(Context context) {

    }

    @Override
    public void showProgress(Context context) {
        SimpleProgressDialog.show(context);
    }

    @Override
    public void hideProgress(Context context) {
        // The context is not passed on, because dismissal goes through a static call that takes no
        // arguments.
        SimpleProgressDialog.dismiss();
    }

    @Override
    public void showTip(Context context, String tip) {
        // The context is ignored here and in showError, since the toast helper is called with the
        // text alone.
        BaseToastUtils.showToast(tip);
    }

    @Override
    public void showError(Context context, String error) {
        BaseToastUtils.showToast(error);
    }

    @Override
    public void showSelect(Context context, CharSequence contentTitle, BaseAdapter baseAdapter, AdapterView.OnItemClickListener listener, DialogInterface.OnCancelListener cancelListener) {
        // A new popup window is built on every call, so separate selections never share one
        // window.
        PopupSelectWindow popupSelectWindow = new PopupSelectWindow(context);
        popupSelectWindow.show(contentTitle, baseAdapter, listener, cancelListener);
    }

    @Override
    public String getDeviceToken() {
        // An empty token stands for no device token being available.
        return "";
    }

    @Override
    public String getWarehouse() {
        // A fixed code is returned here and in getVipChannel; a host implementation of ISDKSupport
        // supplies its own.
        return "VIP_SH";
    }

    @Override
    public String getVipChannel() {
        return "te";
    }

    @Override
    public String getSource() {
        // The source value comes from the shared BaseConfig constant rather than being fixed in
        // this class.
        return BaseConfig.SOURCE;
    }

    /**
     * The payment and navigation callbacks from here to the end are no-ops.
     */
    @Override
    public void onPaySuccess(Context context) {

    }

    @Override
    public void onPayFailed(Context context) {

    }

    @Override
    public void goResetCity(Context context) {

    }

    @Override
    public void backPersonalCenter(Context context) {

    }
}
