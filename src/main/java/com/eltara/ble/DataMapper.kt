/*
 * Turns a pipe-separated list of comma-separated records into the first field of each record.
 */
package com.eltara.ble

import android.text.TextUtils

class DataMapper {
    companion object {
        /**
         * 返回结果
         * "SSID1,-27,0|SSID2,-62,3|SSID3,-23,3|"
         */
        fun extractWifiNames(result: String): ArrayList<String> {
            val arrayList = ArrayList<String>()
            result
                .split("\\|".toRegex())
                .map { it.split(",") }
                .map {
                    // Only pieces containing a comma count, so the empty piece after a trailing
                    // pipe, as in "A,-27,0|", has size 1 and is dropped; a record with an empty
                    // name is also skipped below.
                    if (it.size >= 2) {
                        it[0]
                    } else {
                        null
                    }
                }
                .forEach {
                    if (!TextUtils.isEmpty(it)) {
                        arrayList.add(it!!)
                    }
                }
            return arrayList
        }
    }
}
