/*
 * Parses a raw JSON reply once into an org.json JSONObject and offers typed lookups on it. Plain
 * opt methods return the key's value or a default. Each OrThrow twin first runs
 * ServerCodeError.check on this reply and throws any error it returns, so a failed status stops
 * the call before a value is read.
 */
package com.eltara.courier.base.api

import com.eltara.courier.base.error.ServerCodeError
import org.json.JSONArray
import org.json.JSONObject

class JsonResult(json: String) : IApiResponse {
  /**
   * A malformed string makes this constructor throw JSONException.
   */
  private val jsonObject = JSONObject(json)

  /**
   * Read on each access from the status and message keys; org.json optString gives an empty string
   * for an absent key.
   */
  override val serverCode: String
    get() = jsonObject.optString("status") ?: ""
  override val serverMessage: String
    get() = jsonObject.optString("message") ?: "unknown"

  @Throws(ServerCodeError::class)
  private fun checkError(errorMsg: String? = null) {
    // A null result means the status passed; otherwise a given errorMsg replaces the error's msg,
    // so the caller's text is what gets thrown.
    ServerCodeError.check(this)?.let {
      errorMsg?.let { msg ->
        it.msg = msg
      }
      throw it
    }

  }

  /**
   * The OrThrow defaults differ by type: empty string, false, -1 for Int and Long, 0.0 for Double.
   */
  @Throws(ServerCodeError::class)
  fun optStringOrThrow(key: String, def: String = ""): String {
    checkError()
    return optString(key, def)
  }

  fun optString(key: String, def: String = ""): String {
    return jsonObject.optString(key, def)
  }

  @Throws(ServerCodeError::class)
  fun optBooleanOrThrow(key: String, def: Boolean = false): Boolean {
    checkError()
    return optBoolean(key, def)
  }

  fun optBoolean(key: String, def: Boolean): Boolean {
    return jsonObject.optBoolean(key, def)
  }

  @Throws(ServerCodeError::class)
  fun optIntOrThrow(key: String, def: Int = -1): Int {
    checkError()
    return optInt(key, def)
  }

  fun optInt(key: String, def: Int): Int {
    return jsonObject.optInt(key, def)
  }

  @Throws(ServerCodeError::class)
  fun optDoubleOrThrow(key: String, def: Double = 0.0): Double {
    checkError()
    return optDouble(key, def)
  }

  fun optDouble(key: String, def: Double): Double {
    return jsonObject.optDouble(key, def)
  }

  @Throws(ServerCodeError::class)
  fun optLongOrThrow(key: String, def: Long = -1): Long {
    checkError()
    return optLong(key, def)
  }

  fun optLong(key: String, def: Long): Long {
    return jsonObject.optLong(key, def)
  }


  @Throws(ServerCodeError::class)
  fun optJSONObjectOrThrow(key: String): JSONObject? {
    checkError()
    return optJSONObject(key)
  }

  fun optJSONObject(key: String): JSONObject? {
    // Any throwable during the lookup yields null, the same as a missing or non-object value.
    return try {
      jsonObject.optJSONObject(key)
    } catch (e: Throwable) {
      null
    }
  }

  @Throws(ServerCodeError::class)
  fun optJSONArrayOrThrow(key: String): JSONArray? {
    checkError()
    return optJSONArray(key)
  }

  fun optJSONArray(key: String): JSONArray? {
    return jsonObject.optJSONArray(key)
  }

  /**
   * 大部分情况,接口数据均在data取，提供快速取值方法
   */
  @Throws(ServerCodeError::class)
  fun getDataArrayOrThrow(): JSONArray? {
    return optJSONArrayOrThrow("data")
  }

  @Throws(ServerCodeError::class)
  fun getDataOrThrow(): JSONObject? {
    return optJSONObjectOrThrow("data")
  }

  fun getJson(): JSONObject {
    return jsonObject
  }

  @Throws(ServerCodeError::class)
  fun getJsonOrThrow(errorMsg: String? = null): JSONObject {
    checkError(errorMsg)
    return getJson()
  }
}
