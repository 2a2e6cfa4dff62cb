/*
 * Throws any status error, else returns the response itself for chaining.
 */
@file:JvmName("IApiResponseKt")

package com.kd100.imlib.api.base

fun <T : IApiResponse> T.checkOrThrow(): T {
    ApiCodeError.check(this)?.let { throw it }
    return this
}
