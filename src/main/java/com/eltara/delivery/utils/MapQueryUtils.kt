/*
 * Static helpers over a query result JSONObject. They pick the first usable entry of its data
 * array, read comCode values and num from its autonumber object, and parse yyyy-MM-dd HH:mm:ss
 * strings into Date.
 */
package com.eltara.delivery.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONObject

class MapQueryUtils {
  companion object {
    /**
     * Returns the first data entry as JSON text, unless its status contains 福利. In that case it
     * returns the second entry if there is one. Otherwise it returns "".
     */
    fun getLastestContent(lastResult: JSONObject): String {
      lastResult.optJSONArray("data")?.let {
        if (it.length() > 0) {
          val item = it.optJSONObject(0)
          if (!item.optString("status").contains("福利")) {
            return item.toString()
          } else if (it.length() > 1) {
            return it.optJSONObject(1).toString()
          }
        }
      }
      return ""
    }

    fun hasAutoNumber(jsonResult: JSONObject?): Boolean {
      return jsonResult != null && jsonResult.has("autonumber")
    }

    fun getAutoNumber(jsonResult: JSONObject) =
      jsonResult.optJSONObject("autonumber").let { autonumber ->
          autonumber?.optJSONArray("auto")?.let { array ->
              (0 until array.length()).map { array.optJSONObject(it) }
                  .mapNotNull { it?.optString("comCode") }.toList()
          } ?: listOf()
      }.toTypedArray()

    /**
     * Returns null for null input or any parse failure. A new SimpleDateFormat is built on every
     * call.
     */
    fun parseTime(timeString: String?): Date? {
        timeString?.let {
            val pattern = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            return try {
                pattern.parse(timeString)
            } catch (e: Exception) {
                null
            }
        }
        return null
    }

    fun getExpNumberInAutoNumber(jsonResult: JSONObject): String {
        return jsonResult.optJSONObject("autonumber").optString("num")
    }
  }
}
