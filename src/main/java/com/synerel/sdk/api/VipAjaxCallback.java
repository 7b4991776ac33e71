/*
 * Extends the AQuery ajax callback with a retry count from BaseConfig and with request headers
 * copied in at construction. sendConnectRate reports a finished request's timing, status and
 * success flag to ConnectRateUtil.
 */
package com.synerel.sdk.api;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.base.utils.BaseConfig;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class VipAjaxCallback<T> extends AjaxCallback<T> {

    public static final int REQUEST_TIMEOUT = 15000;

    public VipAjaxCallback(HashMap<String, String> headers) {
        retry(BaseConfig.AQUERY_RETRY);
        // A null map adds no headers; each entry becomes one header call.
        if (headers != null) {
            Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> item = iterator.next();
                header(item.getKey(), item.getValue());
            }
        }
    }

    private VipAjaxCallback() {

    }

    /**
     * Whether requests go through the WNS proxy group; this build has no such proxy.
     */
    public static boolean getWns() {
        return false;
    }


    @Override
    public void callback(String url, T object, AjaxStatus status) {
        super.callback(url, object, status);
    }


    private void sendConnectRate(String url) {
        String api_name;
        try {
            // httpurl to get api_name
            URL httpUrl = new URL(url);
            // Only the path is reported: a URL with path /a/b and a query string gives /a/b. A
            // malformed URL gives "", which ConnectRateUtil later turns into null.
            api_name = httpUrl.getPath();
        } catch (Exception e) {
            api_name = "";
        }
        int statusCode = getStatus().getCode();
        ConnectRateUtil.summitInner(url, api_name, this.start_time, this.end_time, statusCode, this.success);
    }

}
