package com.synerel.vstrip.utils;

import android.text.TextUtils;

import com.synerel.vstrip.model.request.BaseRequest;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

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

    private static final String SIGN_HEADER = "api-sign";

    private static final String USER_SECRET_FIELD = "userSecret";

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
        if (param == null) {
            return;
        }
        // Public instance fields of the class and of all its superclasses. A subclass field that
        // hides one of the same name in a superclass wins when it is not null.
        for (Class<?> type = param.getClass(); type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers)
                        || field.isSynthetic() || params.containsKey(field.getName())) {
                    continue;
                }
                Object value;
                try {
                    field.setAccessible(true);
                    value = field.get(param);
                } catch (Exception e) {
                    // An unreadable field is left out.
                    continue;
                }
                if (value == null) {
                    continue;
                }
                if (USER_SECRET_FIELD.equals(field.getName())) {
                    if (userSecret == null) {
                        userSecret = String.valueOf(value);
                    }
                } else {
                    params.put(field.getName(), String.valueOf(value));
                }
            }
        }
    }

    /**
     * @param url the address without the parameters
     * @return the address followed by the URL-encoded parameters
     */
    public String getReqURL(String url) {
        String query = buildQuery(true);
        if (TextUtils.isEmpty(query)) {
            return url;
        }
        if (url.indexOf('?') < 0) {
            return url + "?" + query;
        }
        if (url.endsWith("?") || url.endsWith("&")) {
            return url + query;
        }
        return url + "&" + query;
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
        if (!TextUtils.isEmpty(API_SECRET)) {
            String key = API_SECRET + (userSecret == null ? "" : userSecret);
            String sign = sign(buildQuery(false), key);
            if (sign != null) {
                headers.put(SIGN_HEADER, sign);
            }
        }
        return headers;
    }

    private String buildQuery(boolean encode) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(encode ? encode(entry.getKey()) : entry.getKey());
            builder.append('=');
            builder.append(encode ? encode(entry.getValue()) : entry.getValue());
        }
        return builder.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * HMAC-SHA256 of the sorted "name=value&..." text, as lower-case hex.
     */
    private static String sign(String text, String secret) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes("UTF-8"), "HmacSHA256"));
            byte[] digest = mac.doFinal(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
