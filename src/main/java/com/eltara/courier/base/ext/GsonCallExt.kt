package com.eltara.courier.base.ext

/* The JSON helpers called as plain functions: toJson(obj), fromJson(text, X::class.java). */

/** toJson(obj): same as obj.toJson(). */
fun toJson(obj: Any?): String? = obj.toJson()

/** fromJson(text, X::class.java): same as text.fromJson(X::class.java). */
fun <T> fromJson(json: String?, clazz: Class<T>): T? = json.fromJson(clazz)
