package com.synerel.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;

/**
 * One API request: the parameters of the URL query and of a form or JSON body (the body wins), and the
 * JSON object sent in the "detail" parameter ({"type", "subType", "data": {...}}).
 */
final class Req {

    final String method;
    final String path;
    final Map<String, String> params = new LinkedHashMap<String, String>();
    private JsonObject detail;

    private Req(String method, String path) {
        this.method = method;
        this.path = path;
    }

    static Req parse(HttpExchange ex, byte[] body) {
        Req req = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath());
        req.addForm(ex.getRequestURI().getRawQuery());
        String text = new String(body, StandardCharsets.UTF_8).trim();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (text.startsWith("{") && (type == null || type.contains("json") || !type.contains("form"))) {
            JsonObject json;
            try {
                json = JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(Replies.BAD_REQUEST, "body is not a JSON object");
            }
            for (Entry<String, JsonElement> e : json.entrySet()) {
                JsonElement v = e.getValue();
                req.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else if (!text.isEmpty() && (type == null || !type.contains("multipart"))) {
            req.addForm(text);
        }
        return req;
    }

    private void addForm(String raw) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    /** The parameter, or null when it is missing or empty. */
    String param(String name) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? null : v;
    }

    String required(String name) {
        String v = param(name);
        if (v == null) {
            throw new ApiError(Replies.BAD_REQUEST, "missing parameter " + name);
        }
        return v;
    }

    /** The "detail" parameter as JSON; a request without it is refused. */
    JsonObject detail() {
        if (detail == null) {
            String raw = required("detail");
            try {
                detail = JsonParser.parseString(raw).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(Replies.BAD_REQUEST, "detail is not a JSON object");
            }
        }
        return detail;
    }

    String detailType() {
        return string(detail(), "type");
    }

    String detailSubType() {
        return string(detail(), "subType");
    }

    /** detail.data, or an empty object. */
    JsonObject detailData() {
        JsonElement data = detail().get("data");
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
    }

    /** The user the request is made for: the user id of a signed-in user_token, the token itself, or "guest". */
    String user() {
        String token = param("user_token");
        String user = Sessions.userOf(token);
        return user != null ? user : token == null ? "guest" : token;
    }

    static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int integer(JsonObject o, String name, int fallback) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            throw new ApiError(Replies.BAD_REQUEST, name + " is not a number");
        }
    }
}
