@file:JvmName("ResultCallExt")

package com.eltara.courier.base.arch.result

/* The forms called as isSuccess(result) / isLoading(result) / isError(result); a null result is none of them. */

fun isSuccess(result: Result<*>?): Boolean = result != null && result.isSuccess()

fun isLoading(result: Result<*>?): Boolean = result != null && result.isLoading()

fun isError(result: Result<*>?): Boolean = result != null && result.isError()
