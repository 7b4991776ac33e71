/*
 * Callback contract: two failure paths, by status type, plus success with its result.
 */
package com.synerel.sdk.api;

import com.androidquery.callback.AjaxStatus;

public interface IVipAPICallback {

    void onFailed(AjaxStatus status);

    void onFailed(VipAPIStatus status);

    void onSuccess(Object result);
}
