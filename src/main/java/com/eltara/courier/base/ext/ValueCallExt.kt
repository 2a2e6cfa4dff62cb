package com.eltara.courier.base.ext

// Function-call forms of the String?/Double? value extensions (StringExt.kt, NumberExt.kt), as the
// order and receive code calls them: checkValueEffective(x), toDouble(x, 0.0), getStringValue(x, "").
// Kept in their own file so their JVM names don't clash with the extensions' static methods.

fun checkValueEffective(value: String?): Boolean = value.checkValueEffective()

fun toDouble(value: String?, def: Double): Double = value.toDouble(def)

fun getStringValue(value: String?, default: String): String = value.getStringValue(default)

fun getStringValue(value: Double?, zeroDefault: String = "", pattern: String = "0.##"): String =
    value.getStringValue(zeroDefault, pattern)
