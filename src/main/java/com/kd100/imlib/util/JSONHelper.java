/*
 * Wraps org.json access so that parse and write errors are printed rather than thrown, and reads
 * go through the opt methods, which return defaults instead of throwing. getMapFromJsonString
 * parses text and hands the object to two mutually recursive helpers, one for objects and one for
 * arrays, which turn the whole tree into plain Maps and Lists. getJsonStringFromMap goes the other
 * way for a flat map.
 */
package com.kd100.imlib.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * JSONHelper
 * 
 * <pre>
 * It will prevent the application from being crashed by JSONException catch.
 * </pre>
 */
public class JSONHelper {
	/**
	 * Starts from an empty object so that text that fails to parse yields an empty JSONObject
	 * rather than an exception.
	 */
	public static JSONObject parse(final String jsonString) {
		JSONObject json = new JSONObject();

		try {
			json = new JSONObject(jsonString);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}

	public static boolean getBoolean(final JSONObject json, final String key) {
		// Returns false when the key is absent or its value can't be read as a boolean.
		return json.optBoolean(key);
	}

	public static String getString(final JSONObject json, final String key) {
		// Returns an empty string, not null, when the key is absent.
		return json.optString(key);
	}

	public static String getString(final JSONArray json, final int index) {
		return json.optString(index);
	}

	public static JSONObject getJSONObject(final JSONObject json, final String key) {
		// Unlike the string getters, this returns null when the key is absent or is not an object.
		return json.optJSONObject(key);
	}

	/**
	 * 获取JSON String
	 */
	public static String getJsonStringFromMap(final Map<String, Object> map) {
		// A null or empty map gives null rather than "{}".
		if (map == null || map.isEmpty()) {
			return null;
		}

		try {
			JSONObject json = new JSONObject(map);

			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * 把json string转换成Map
	 */
	public static Map<String, Object> getMapFromJsonString(final String json) {
		// Null or empty text and text that fails to parse both give null.
		if (TextUtils.isEmpty(json)) {
			return null;
		}

		try {
			JSONObject jsonObject = new JSONObject(json);
			return recursiveParseJsonObject(jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Copies each entry, replacing nested objects with Maps and arrays with Lists and keeping
	 * other values as they are. For example, {"a":[1,{"b":2}]} becomes a map with a mapped to a
	 * list of 1 and a map with b mapped to 2. Key order is not kept because the result is a
	 * HashMap.
	 */
	private static Map<String, Object> recursiveParseJsonObject(final JSONObject jsonObject) throws JSONException {

		if (jsonObject == null) {
			return null;
		}

		Map<String, Object> result = new HashMap<>(jsonObject.length());

		Iterator<String> iter = jsonObject.keys();
		while (iter.hasNext()) {
			String key = iter.next();
			Object value = jsonObject.get(key);

			if (value instanceof JSONArray) {
				JSONArray array = (JSONArray) value;
				value = recursiveParseJsonArray(array);
			} else if (value instanceof JSONObject) {
				value = recursiveParseJsonObject((JSONObject) value);
			}

			result.put(key, value);
		}
		return result;
	}

	/**
	 * Keeps element order and converts nested containers the same way, recursing back into
	 * recursiveParseJsonObject for objects.
	 */
	private static List<Object> recursiveParseJsonArray(final JSONArray array) throws JSONException {

		if (array == null) {
			return null;
		}

		List<Object> result = new ArrayList<>(array.length());

		for (int i = 0; i < array.length(); i++) {
			Object value = array.get(i);
			if (value instanceof JSONArray) {
				JSONArray currentArray = (JSONArray) value;
				value = recursiveParseJsonArray(currentArray);
			} else if (value instanceof JSONObject) {
				value = recursiveParseJsonObject((JSONObject) value);
			}
			result.add(value);
		}
		return result;
	}

	/**
	 * A failed put is printed and the object is left without the entry.
	 */
	public static void put(final JSONObject json, final String name, final int number) {
		try {
			json.put(name, number);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static int getInt(final JSONObject json, final String key) {
		return json.optInt(key);
	}


	public static void put(final JSONObject json, final String name, final long value) {
		try {
			json.put(name, value);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public static long getLong(final JSONObject json, final String key) {
		return json.optLong(key);
	}

	public static JSONArray getJSONArray(final JSONObject json, final String key) {
		return json.optJSONArray(key);
	}

	public static double getDouble(final JSONObject json, final String key) {
		// Returns NaN, not zero, when the key is absent or not numeric.
		return json.optDouble(key);
	}
}
