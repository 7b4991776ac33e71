package com.synerel.sdk.session.otherplatform.weibo;

import android.content.Context;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.net.WeiboParameters;

/**
 * Weibo posts API.
 */
public class StatusesAPI extends AbsOpenAPI {

    private static final String API_BASE_URL = "https://api.weibo.com/2/statuses";

    public StatusesAPI(Oauth2AccessToken accessToken) {
        super(accessToken);
    }

    /**
     * Posts a text. The answer is the new post's JSON (see Status.parse), or a WeiboException
     * whose message is an error JSON (see ErrorInfo.parse).
     *
     * @param lat  latitude, or null
     * @param lon  longitude, or null
     */
    public void update(Context context, String content, String lat, String lon, RequestListener listener) {
        WeiboParameters params = new WeiboParameters(Constants.APP_KEY);
        params.put("status", content);
        if (!TextUtils.isEmpty(lat)) {
            params.put("lat", lat);
        }
        if (!TextUtils.isEmpty(lon)) {
            params.put("long", lon);
        }
        requestAsync(context, API_BASE_URL + "/update.json", params, "POST", listener);
    }
}
