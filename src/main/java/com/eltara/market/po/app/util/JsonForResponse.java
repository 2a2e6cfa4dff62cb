/*
 * Passes the response to JacksonHelper, so the JSON text comes from the same Gson setup.
 */
package com.eltara.market.po.app.util;

/**
 * The JSON text of a response object, as returned by its toString.
 */
public final class JsonForResponse {

	private JsonForResponse() {
	}

	public static String toJSON(Object response) {
		return JacksonHelper.toJSON(response);
	}
}
