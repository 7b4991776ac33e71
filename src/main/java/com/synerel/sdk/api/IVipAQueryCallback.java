package com.synerel.sdk.api;

/**
 * The hooks AQueryCallbackUtil calls when an AQuery request ends: a reply that arrived, no reply
 * body at all, or a failure of the network itself.
 */
public interface IVipAQueryCallback {

    void onResponse(VipAPIStatus status, Object result);

    void onNoResult();

    void onNetWorkError(VipAPIStatus status);
}
