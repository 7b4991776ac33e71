package com.synerel.sdk.session.otherplatform.weibo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Weibo post as the open API returns it.
 */
public class Status {

    public String created_at;

    public String id;

    public String text;

    /**
     * Null when the text is not a post.
     */
    public static Status parse(String jsonString) {
        try {
            JSONObject json = new JSONObject(jsonString);
            Status status = new Status();
            status.created_at = json.optString("created_at");
            status.id = json.optString("id");
            status.text = json.optString("text");
            return status;
        } catch (JSONException e) {
            return null;
        }
    }
}
