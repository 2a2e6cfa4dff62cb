/*
 * Holds a stamp product's fields and derives its stamp count by pulling the digits out of the unit
 * text.
 */
package com.eltara.martin.stamp.bean

import java.io.Serializable
import java.util.regex.Pattern

//印花产品
data class StampProData(
    var extra: String = "",
    var id: Long = 0,
    var name: String = "",
    var price: Double = 0.0,
    var unit: String = "",
    var aliasName: String = ""
) : Serializable {
    val proNum: Int //印花数
        get() {
            return try {
                val pattern = Pattern.compile("[^0-9]")
                val matcher = pattern.matcher(unit)
                // For example, unit "5 sets" gives 5, while digit-free or overflowing text throws
                // and falls back to 0.
                matcher.replaceAll("").toInt()
            } catch (e: Exception) {
                0
            }
        }
}
