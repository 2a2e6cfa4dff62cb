/*
 * Gson conversions that accept null. Each call creates a new Gson and returns null for a null
 * receiver. Any exception is printed and also turned into null, so callers cannot tell a failed
 * conversion from a null input.
 */
@file:JvmName("GsonExtKt")

package com.kd100.imlib.util.ext

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun <T> List<T>?.toJson(): String? {
    try {
        return if (this != null) Gson().toJson(this, object : TypeToken<List<T>>() {}.type) else null
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

fun Any?.toJson(): String? {
    try {
        return if (this != null) Gson().toJson(this) else null
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

fun <T> String?.fromJson(clazz: Class<T>): T? {
    try {
        return if (this != null) Gson().fromJson(this, clazz) else null
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}

/**
 * Takes a TypeToken so that generic targets such as a list of a given element type can be parsed,
 * which a plain Class cannot express.
 */
fun <T> String?.fromJson(typeToken: TypeToken<T>): T? {
    try {
        return if (this != null) Gson().fromJson<T>(this, typeToken.type) else null
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}
