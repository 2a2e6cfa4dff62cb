/*
 * Extension helpers that run ServerCodeError.check on any response: one throws the error it
 * returns, the other returns it or null.
 */
@file:JvmName("IApiResponseKt")

package com.eltara.courier.base.api

import com.eltara.courier.base.error.ServerCodeError

@Throws(ServerCodeError::class)
fun <T : IApiResponse> T.checkOrThrow(e: Throwable? = null): T {
    ServerCodeError.check(this)?.let {
        throw it
    }
    return this
}

fun <T : IApiResponse> T.check(e: Throwable? = null): ServerCodeError? {
    ServerCodeError.check(this)?.let {
        return it
    }
    return null
}
