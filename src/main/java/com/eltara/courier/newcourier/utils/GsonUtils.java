/*
 * One shared Gson instance serves both helpers: one turns an object into JSON text, and the other
 * flattens the top-level fields of a JSON object into strings.
 */
package com.eltara.courier.newcourier.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * JSON helpers of the old request classes: an object to its JSON text, and a JSON object to the
 * flat form-field map the posts send (nested values as their JSON text).
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String createGsonString(Object object) {
        return GSON.toJson(object);
    }

    public static Map<String, String> changeGsonToMaps(String json) {
        Map<String, String> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        // Empty text parses to null and gives an empty map. Text that is not a JSON object makes
        // Gson throw, and that is not caught here.
        JsonObject obj = GSON.fromJson(json, JsonObject.class);
        if (obj == null) {
            return map;
        }
        for (Map.Entry<String, JsonElement> e : obj.entrySet()) {
            JsonElement v = e.getValue();
            if (v == null || v.isJsonNull()) {
                continue;
            }
            // Example: {"a":1,"b":{"c":2},"d":null} gives a → "1" and b → {"c":2} as text, and d
            // is left out.
            map.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        return map;
    }
}
