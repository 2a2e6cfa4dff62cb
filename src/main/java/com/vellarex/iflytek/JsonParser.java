/*
 * Walks the ws array in order, appends the w of the first cw entry of each segment to one builder,
 * and returns what the builder holds.
 */
package com.vellarex.iflytek;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the text out of an iFlytek dictation result ({"ws":[{"cw":[{"w":"..."}]}, ...]}): the
 * first candidate word of every segment, joined.
 */
public class JsonParser {

    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        if (json == null) {
            return ret.toString();
        }
        try {
            JSONObject joResult = new JSONObject(json);
            JSONArray words = joResult.optJSONArray("ws");
            if (words == null) {
                return ret.toString();
            }
            for (int i = 0; i < words.length(); i++) {
                JSONObject word = words.optJSONObject(i);
                // A segment that is not an object, or has no cw array or an empty one, adds
                // nothing. For example, ws [{cw:[{w:a},{w:b}]},{cw:[]},{cw:[{w:c}]}] gives "ac".
                JSONArray items = word == null ? null : word.optJSONArray("cw");
                JSONObject obj = items == null ? null : items.optJSONObject(0);
                if (obj != null) {
                    ret.append(obj.optString("w"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
