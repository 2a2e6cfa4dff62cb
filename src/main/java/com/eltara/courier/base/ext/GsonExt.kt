/*
 * JSON helpers wrap Gson so that a null receiver or any exception Gson throws returns null and
 * prints the stack trace; each call makes a new Gson.
 */
package com.eltara.courier.base.ext

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

fun Any?.toJson(): String? {
    return try {
        this?.let { Gson().toJson(it) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

fun <T> String?.fromJson(clazz: Class<T>): T? {
    return try {
        this?.let { Gson().fromJson(it, clazz) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Unlike a Class, a TypeToken keeps generic type arguments.
 */
fun <T> String?.fromJson(typeToken: TypeToken<T>): T? {
    return try {
        this?.let { Gson().fromJson(it, typeToken.type) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/** The form called as json.fromJson<T>() / fromJson() with the type inferred. */
inline fun <reified T> String?.fromJson(): T? = fromJson(object : TypeToken<T>() {})
