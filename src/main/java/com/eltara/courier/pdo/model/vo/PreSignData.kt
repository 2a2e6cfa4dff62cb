/*
 * Holds pre-sign record fields; getPreSignDates parses preSign as a JSON array of strings.
 */
package com.eltara.courier.pdo.model.vo

import org.json.JSONArray

data class PreSignData(
    val id: Long,
    val mktid: Long,
    val updateTime: String,
    val maxDate: String,
    val preSign: String?
) {
    fun getPreSignDates(): List<String> {
        // Null or empty preSign returns an empty list; malformed JSON throws JSONException.
        return if (preSign == null || preSign.isEmpty()) {
            ArrayList()
        } else {
            val array = JSONArray(preSign)
            val tempList = mutableListOf<String>()
            for (i in 0 until array.length()) {
                tempList.add(array.get(i).toString())
            }
            tempList.toList()
        }
    }
}
