package com.jalsalia.vswlx.base.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.List;

/**
 * JSON helpers over Gson and org.json.
 */
public class JsonUtils {

    /**
     * Reads a JSON array of objects of the given class.
     */
    @SuppressWarnings("unchecked")
    public static <T> List<T> parseJson2List(String json, Class<T> clazz) {
        return (List<T>) new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    /**
     * From a JSON array of objects, the values under the key, joined in order. Elements without
     * the key add nothing.
     */
    public static String getJsonArrayString(String json, String key) throws JSONException {
        JSONArray array = new JSONArray(json);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < array.length(); i++) {
            builder.append(array.getJSONObject(i).optString(key));
        }
        return builder.toString();
    }

    public static String parseObj2Json(Object object) {
        return new Gson().toJson(object);
    }
}
