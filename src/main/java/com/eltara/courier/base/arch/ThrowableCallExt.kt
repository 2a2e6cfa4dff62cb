@file:JvmName("ThrowableCallExt")

package com.eltara.courier.base.arch

/** The form called as toast(error): same as error.toast(). */
fun toast(error: Throwable?) = error.toast()
