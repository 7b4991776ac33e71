package com.synerel.sdk.api;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.base.BaseApplication;

/**
 * Sends a request with AQuery and hands the outcome to a VipAPICallback: a network failure goes
 * to onNetWorkError, any HTTP code other than 200 to onFailed, and a reply to onResponse with the
 * reply's own code and message (onResponse then decides between success and failure). An empty
 * reply goes to onNoResult.
 */
public class AQueryCallbackUtil {

    /**
     * Posts the request's parameters to url and parses the reply into responseClass.
     */
    public static void commonPost(String url, BaseParam request, Class<?> responseClass, VipAPICallback callback) {
        post(url, request, responseClass, callback);
    }

    private static <T> void post(String url, BaseParam request, Class<T> responseClass, final VipAPICallback callback) {
        ParametersUtils params = new ParametersUtils(request);
        VipAjaxCallback<T> ajaxCallback = new VipAjaxCallback<T>(params.getHeaderMap()) {
            @Override
            public void callback(String url, T object, AjaxStatus status) {
                super.callback(url, object, status);
                dispatch(object, status, callback);
            }
        };
        new AQuery(BaseApplication.getAppContext()).ajax(url, params.getReqMap(), responseClass, ajaxCallback);
    }

    private static void dispatch(Object object, AjaxStatus status, VipAPICallback callback) {
        if (callback == null) {
            return;
        }
        int httpCode = status.getCode();
        if (httpCode == AjaxStatus.NETWORK_ERROR) {
            callback.onNetWorkError(new VipAPIStatus(httpCode, status.getMessage()));
        } else if (httpCode != 200) {
            callback.onFailed(new VipAPIStatus(httpCode, status.getMessage()));
        } else if (object instanceof BaseResult) {
            BaseResult<?> result = (BaseResult<?>) object;
            callback.onResponse(new VipAPIStatus(result.code, result.msg), object);
        } else if (object == null) {
            callback.onNoResult();
        } else {
            // A reply type without a result code counts as success once it is parsed.
            callback.onSuccess(object);
        }
    }
}
