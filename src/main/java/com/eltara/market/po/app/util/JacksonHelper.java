/*
 * One shared Gson instance does every conversion. The from methods return null both for null input
 * and for text Gson rejects, so callers cannot tell the two cases apart.
 */
package com.eltara.market.po.app.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON conversion of the market request and response objects (field names as declared, nulls left
 * out). A text that does not parse gives null.
 */
public final class JacksonHelper {

	private static final Gson GSON = new Gson();

	private JacksonHelper() {
	}

	public static String toJSON(Object obj) {
		return GSON.toJson(obj);
	}

	public static <T> T fromJSON(String json, Class<T> clazz) {
		if (json == null) {
			return null;
		}
		try {
			return GSON.fromJson(json, clazz);
		} catch (JsonParseException e) {
			return null;
		}
	}

	public static <T> List<T> fromJSONList(String json, Class<T> clazz) {
		if (json == null) {
			return null;
		}
		try {
			// getParameterized builds the List<T> type, so Gson creates elements of clazz instead
			// of generic maps.
			return GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
		} catch (JsonParseException e) {
			return null;
		}
	}
}
