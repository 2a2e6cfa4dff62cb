/*
 * Parses a raw JSON response once at construction and exposes its status and message fields to the
 * shared error check. Getters ending in OrThrow run that check before reading, so any status other
 * than "200" raises; optJSONObject, optJSONArray and getJson read without checking.
 */
package com.kd100.imlib.api.base

import org.json.JSONArray
import org.json.JSONObject

class JsonResult(json: String) : IApiResponse {
    /**
     * Throws at construction when the string is not a JSON object.
     */
    private val jsonObject = JSONObject(json)

    /**
     * A missing status key reads as an empty string, not "200", so every checked getter then
     * throws.
     */
    override val serverCode: String
        get() = jsonObject.optString("status") ?: ""

    override val serverMessage: String?
        get() = jsonObject.optString("message") ?: "unknown"

    private fun checkError() = ApiCodeError.check(this)?.let { throw it }

    /** 以下接口会抛出异常 **/

    fun optStringOrThrow(key: String, def: String = ""): String {
        checkError()
        return jsonObject.optString(key) ?: def
    }

    fun optBooleanOrThrow(key: String, def: Boolean = false): Boolean {
        checkError()
        return jsonObject.optBoolean(key, def)
    }

    fun optIntOrThrow(key: String, def: Int = -1): Int {
        checkError()
        return jsonObject.optInt(key, def)
    }

    fun optDoubleOrThrow(key: String, def: Double = 0.0): Double {
        checkError()
        return jsonObject.optDouble(key, def)
    }

    fun optLongOrThrow(key: String, def: Long = -1L): Long {
        checkError()
        return jsonObject.optLong(key, def)
    }

    /** 可能抛出异常的方法 **/
    fun optJSONObjectOrThrow(key: String): JSONObject? {
        checkError()
        return optJSONObject(key)
    }
    fun optJSONObject(key: String): JSONObject? = jsonObject.optJSONObject(key)

    fun optJSONArrayOrThrow(key: String): JSONArray? {
        checkError()
        return optJSONArray(key)
    }
    fun optJSONArray(key: String): JSONArray? = jsonObject?.optJSONArray(key)

    /** 无检查方法 **/
    fun getJson() = jsonObject
}
