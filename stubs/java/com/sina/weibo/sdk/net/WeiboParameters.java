// Stand-in for the Weibo SDK's com.sina.weibo.sdk.net.WeiboParameters (Weibo open API).
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;

/**
 * The parameters of a Weibo open API request, in the order they were put.
 */
public class WeiboParameters {

    private final LinkedHashMap<String, Object> mParams = new LinkedHashMap<String, Object>();

    public WeiboParameters(String appKey) {
    }

    public void put(String key, String value) {
        mParams.put(key, value);
    }

    public void put(String key, long value) {
        mParams.put(key, String.valueOf(value));
    }
}
