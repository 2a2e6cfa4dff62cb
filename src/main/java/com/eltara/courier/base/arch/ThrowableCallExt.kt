@file:JvmName("ThrowableCallExt")

package com.eltara.courier.base.arch

/** The form called as toast(error): same as error.toast(). */
fun toast(error: Throwable?) = error.toast()

/** The form called as defaultHandle(error, prefixMsg): same as error.defaultHandle(prefixMsg). */
fun defaultHandle(error: Throwable?, prefixMsg: String?) = error.defaultHandle(prefixMsg)
