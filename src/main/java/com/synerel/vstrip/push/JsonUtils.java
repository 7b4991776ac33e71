package com.synerel.vstrip.push;

import com.google.gson.Gson;

/**
 * Reads push messages from JSON.
 */
public class JsonUtils {

    private static final Gson GSON = new Gson();

    /**
     * @return an object of the class filled from the JSON object text, whose keys are the field
     * names; throws com.google.gson.JsonSyntaxException for text that is not such an object
     */
    public static Object parseJson2Obj(String json, Class<?> cls) {
        return GSON.fromJson(json, cls);
    }
}
