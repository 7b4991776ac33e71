package com.synerel.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Reply shapes of the app's back end: {"code", "msg"} as in model.response.BaseResponse, plus "data".
 * The callers accept code 100200 only.
 */
final class Replies {

    static final int OK = 100200;
    static final int BAD_REQUEST = 100400;
    static final int NOT_FOUND = 100404;
    static final int SERVER_ERROR = 100500;

    static JsonObject ok(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", OK);
        reply.addProperty("msg", "success");
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    static JsonObject error(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        return reply;
    }

    private Replies() {
    }
}
