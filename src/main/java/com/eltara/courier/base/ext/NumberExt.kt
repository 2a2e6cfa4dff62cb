/*
 * Converts strings to numbers with a fallback, turns numbers into fixed-decimal strings through
 * BigDecimal or DecimalFormat, and builds random strings of a given length. The parsers return the
 * fallback both for null and for text that does not parse.
 */
package com.eltara.courier.base.ext

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

//---安全转换---

fun String?.toDouble(def: Double): Double {
    if (this == null) {
        return def
    }
    return this.toDoubleOrNull() ?: def
}

fun String?.toFloat(def: Float): Float {
    if (this == null) {
        return def
    }
    return this.toFloatOrNull() ?: def
}

fun String?.toInt(def: Int): Int {
    if (this == null) {
        return def
    }
    return this.toIntOrNull() ?: def
}

fun String?.toLong(def: Long): Long {
    if (this == null) {
        return def
    }
    return this.toLongOrNull() ?: def
}


/**
 * @param decimals 要保留的小数位数（保留位数小于原来的位数，则四舍五入）
 */
fun Number.roundHalfUp(decimals: Int): String {
    // BigDecimal(Double) works on the exact binary value and the scale also pads: 0.125 with 2
    // decimals gives "0.13", and 1 with 2 decimals gives "1.00".
    return BigDecimal(this.toDouble()).setScale(decimals, RoundingMode.HALF_UP).toString()
}

fun Number.roundDown(decimals: Int): String {
    return BigDecimal(this.toDouble()).setScale(decimals, RoundingMode.DOWN).toString()
}

/**
 * makePattern(2) yields "0.00", so 3.14159 prints "3.14"; DecimalFormat rounds HALF_EVEN by
 * default and uses the default locale's separator.
 */
fun Double.formatDecimal(decimals: Int): String {
    val pattern = makePattern(decimals)
    return DecimalFormat(pattern).format(this)
}

fun Double.formatDecimal(pattern: String): String {
    return DecimalFormat(pattern).format(this)
}

fun Double?.getStringValue(zeroDefault: String = "",
                           pattern: String = "0.##"): String {
    // Null and 0.0 both map to zeroDefault; with the default pattern, 2.0 prints "2" and 1.256
    // prints "1.26".
    if (this == null || this == 0.0) {
        return zeroDefault
    }
    return DecimalFormat(pattern).format(this).toString()
}

fun Float.formatDecimal(decimals: Int): String {
    val pattern = makePattern(decimals)
    return DecimalFormat(pattern).format(this)
}

fun Float.formatDecimal(pattern: String): String {
    return DecimalFormat(pattern).format(this)
}

private fun makePattern(decimals: Int): String {
    val sbb = StringBuilder("0.")
    repeat(decimals) {
        sbb.append("0")
    }
    return sbb.toString()
}

fun Int.generateRandomString(): String {
    // The pool holds 70 characters; a receiver of zero or less gives an empty string because the
    // range 1..this is then empty.
    val charPool = ('a'..'z') + ('A'..'Z') + ('0'..'9') + listOf('!', '@', '#', '$', '%', '^', '&', '*')
    val result = (1..this)
        .map { charPool.random() }
        .joinToString("")
    return result
}
