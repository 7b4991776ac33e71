package com.synerel.sdk.api;

import com.androidquery.callback.AjaxStatus;

/**
 * Passes failures on to the caller's callback, both as a VipAPIStatus; subclasses handle
 * success.
 */
public class ForwardCallback extends VipAPICallback {

    protected final VipAPICallback mCallback;

    public ForwardCallback(VipAPICallback callback) {
        mCallback = callback;
    }

    @Override
    public void onFailed(VipAPIStatus status) {
        mCallback.onFailed(status);
    }

    @Override
    public void onFailed(AjaxStatus status) {
        mCallback.onFailed(new VipAPIStatus(status.getCode(), status.getMessage()));
    }
}
