// Stand-in for com.androidquery.callback.AjaxCallback of android-query 0.25.9, plus timing fields and a Gson transformer.
package com.androidquery.callback;

import android.content.Context;

import com.androidquery.util.AQUtility;
import com.google.gson.Gson;

/**
 * The jar's AjaxCallback (a thin subclass of AbstractAjaxCallback) with the request timing the code reads:
 * start_time is taken when the request starts, end_time and success just before the result is delivered.
 * Requests never go through a WNS proxy.
 * Response types the stock code does not handle itself (String, JSONObject, JSONArray, byte[], Bitmap and
 * the streamed File, XmlDom, XmlPullParser, InputStream) are parsed from JSON with Gson.
 */
public class AjaxCallback<T> extends AbstractAjaxCallback<T, AjaxCallback<T>> {

    static {
        setTransformer(new GsonTransformer());
    }

    /** Time (ms) the request was started. */
    protected long start_time;
    /** Time (ms) the response was ready to be delivered. */
    protected long end_time;
    /** Whether the request ended with HTTP 200. */
    protected boolean success;

    public AjaxCallback() {
    }

    @Override
    public void async(Context context) {
        start_time = System.currentTimeMillis();
        end_time = 0;
        success = false;
        super.async(context);
    }

    /**
     * Called with true when the request starts and with false right before the result is delivered.
     */
    @Override
    protected void showProgress(boolean show) {
        if (!show) {
            end_time = System.currentTimeMillis();
            AjaxStatus status = getStatus();
            success = status != null && status.getCode() == 200;
        }
        super.showProgress(show);
    }

    /**
     * Parses the response body as JSON into the requested type; null when the body is not valid for it.
     */
    private static class GsonTransformer implements Transformer {

        private final Gson gson = new Gson();

        @Override
        public <K> K transform(String url, Class<K> type, String encoding, byte[] data, AjaxStatus status) {
            if (data == null) {
                return null;
            }
            try {
                String json = new String(data, encoding == null ? "UTF-8" : encoding);
                return gson.fromJson(json, type);
            } catch (Exception e) {
                AQUtility.debug(e);
                return null;
            }
        }
    }
}
