/*
 * Joins strings with the given separator. A null receiver yields an empty string.
 */
@file:JvmName("StringExtKt")

package com.kd100.imlib.util.ext

fun Iterable<String>?.join(separator: CharSequence) = this?.joinToString(separator) ?: ""
