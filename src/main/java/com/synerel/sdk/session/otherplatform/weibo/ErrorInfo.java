package com.synerel.sdk.session.otherplatform.weibo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Error reply of the Weibo open API, e.g.
 * {"error":"repeat content!","error_code":20019,"request":"/2/statuses/update.json"}.
 */
public class ErrorInfo {

    public String error;

    public String error_code;

    public String request;

    /**
     * Never null: text that is not such JSON gives an ErrorInfo with the text as its error.
     */
    public static ErrorInfo parse(String jsonString) {
        ErrorInfo errorInfo = new ErrorInfo();
        try {
            JSONObject json = new JSONObject(jsonString);
            errorInfo.error = json.optString("error");
            errorInfo.error_code = json.optString("error_code");
            errorInfo.request = json.optString("request");
        } catch (JSONException e) {
            errorInfo.error = jsonString;
        }
        return errorInfo;
    }

    @Override
    public String toString() {
        return "error: " + error + ", error_code: " + error_code + ", request: " + request;
    }
}
