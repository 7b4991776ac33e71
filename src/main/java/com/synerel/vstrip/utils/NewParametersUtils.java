package com.synerel.vstrip.utils;

import com.synerel.sdk.api.ParametersUtils;
import com.synerel.vstrip.model.request.BaseRequest;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Turns a request parameter object into the query string (GET), the parameter map (POST) and the
 * request headers. Every non-null public instance field, inherited ones included, becomes a
 * parameter; the parameters are kept sorted by name. The user's secret ("userSecret") is never
 * sent as a parameter: when an API secret is set, the sorted parameters are signed with the API
 * secret followed by the user's secret, and the signature travels in the "api-sign" header (the
 * same scheme as com.synerel.sdk.api.ParametersUtils).
 */
public class NewParametersUtils {

    public static String API_KEY = "";

    public static String API_SECRET = "";

    private final TreeMap<String, String> params = new TreeMap<String, String>();

    private String userSecret;

    public NewParametersUtils(Object param) {
        readFields(param);
    }

    /**
     * @param param       the request object whose fields are read first
     * @param extraParams parameters added after the fields; they replace a field of the same name
     */
    public NewParametersUtils(BaseRequest param, TreeMap<String, String> extraParams) {
        readFields(param);
        if (extraParams != null) {
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    public static void setAPIKey(String apiKey) {
        API_KEY = apiKey;
    }

    public static void setAPISecret(String apiSecret) {
        API_SECRET = apiSecret;
    }

    private void readFields(Object param) {
        userSecret = ParametersUtils.collectFields(param, params);
    }

    /**
     * @param url the address without the parameters
     * @return the address followed by the URL-encoded parameters
     */
    public String getReqURL(String url) {
        return ParametersUtils.appendQuery(url, params);
    }

    /**
     * @return the parameters for a POST body, sorted by name
     */
    public Map<String, String> getReqMap() {
        return new TreeMap<String, String>(params);
    }

    /**
     * @return the headers to send with the request; empty when no API secret is set
     */
    public HashMap<String, String> getHeaderMap() {
        HashMap<String, String> headers = new HashMap<String, String>();
        ParametersUtils.putSignHeader(headers, params, API_SECRET, userSecret);
        return headers;
    }
}
