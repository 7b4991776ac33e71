/*
 * Base callback that routes API outcomes. onResponse sends a null result to onNoResult and any
 * other result to onSuccess or onFailed, by its code. onNetWorkError lets an optional handler take
 * the error first. The hooks here are empty, for subclasses to override.
 */
package com.synerel.sdk.api;

import com.androidquery.callback.AjaxStatus;

public class VipAPICallback implements IVipAPICallback, IVipAQueryCallback {

    /**
     * Static, so one transformer set through the setter is shared by every instance.
     */
    private static ICustomMessageTransformer sCustomMessageTransformer;
    protected NetWorkErrorHandler mNetworkHandler;

    public static void setsCustomMessageTransformer(ICustomMessageTransformer transformer) {
        sCustomMessageTransformer = transformer;
    }

    public static interface NetWorkErrorHandler {
        boolean handleNetWorkError();
    }

    public static interface ICustomMessageTransformer {
        void TransformErrorMessage(VipAPIStatus errorInfo);
    }

    public VipAPICallback() {

    }

    public VipAPICallback(
            NetWorkErrorHandler netWorkErrorHanlder) {
        this.mNetworkHandler = netWorkErrorHanlder;
    }

    public NetWorkErrorHandler getNetworkHandler() {
        return mNetworkHandler;
    }

    public void onNetWorkError(VipAPIStatus status) {
        // If the handler returns true, it has taken the error and onFailed is skipped; with no
        // handler, onFailed always runs.
        if (mNetworkHandler == null || !mNetworkHandler.handleNetWorkError()) {
            onFailed(status);
        }
    }

    public void onResponse(VipAPIStatus status, Object result) {
        // result must be a BaseResult or null, or else the cast throws ClassCastException.
        BaseResult baseResult = (BaseResult) result;
        if (baseResult == null) {
            onNoResult();
            return;
        }
        // Only code 200 counts as success; a result with code 500 goes to onFailed with the
        // transport status, not the result.
        if (200 == baseResult.code) {
            onSuccess(result);
        } else {
            onFailed(status);
        }

    }

    public void onSuccess(Object result) {
    }

    public void customErrorMessage(VipAPIStatus errorInfo) {
        if (sCustomMessageTransformer != null)
            sCustomMessageTransformer.TransformErrorMessage(errorInfo);
    }

    public void onFailed(VipAPIStatus status) {
    }

    public void onFailed(AjaxStatus status) {
    }

    public void onNoResult() {
        onFailed(new VipAPIStatus(90101, "Empty response"));
    }

    public void setNetworkHandler(NetWorkErrorHandler networkHandler){
        mNetworkHandler = networkHandler;
    }

}
