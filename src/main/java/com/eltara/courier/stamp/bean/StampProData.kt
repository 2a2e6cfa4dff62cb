/*
 * Serializable product record whose getProNum reads a count out of the unit text.
 */
package com.eltara.courier.stamp.bean

import java.io.Serializable

data class StampProData(var extra: String = "",
                        var id: Long = 0,
                        var name: String = "",
                        var price: Double = 0.0,
                        var unit: String = "",
                        var aliasName: String = "")//别名
    : Serializable {
    fun getProNum(): Int =
            try {
                // Keeps only the digits, so a unit of "10 pcs" gives 10, and separate digit groups
                // join, e.g. "2x5" gives 25.
                unit.replace("[^0-9]".toRegex(), "").toInt()
            } catch (e: Exception) {
                // A unit with no digits, or a number beyond Int range, makes toInt throw, so the
                // count falls back to 0.
                0
            }
}
