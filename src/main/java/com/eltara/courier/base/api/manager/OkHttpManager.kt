/*
 * Gives out one lazily built OkHttpClient with a 15 s connect timeout, 30 s read and write
 * timeouts and retry on connection failure. Every OkHttpManager instance returns that same client,
 * so creating instances builds no new client.
 */
package com.eltara.courier.base.api.manager

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Builds the OkHttpClient of the app's HTTP stack. All instances hand out one shared client, so
 * its connection pool and dispatcher are shared; callers that need other settings derive a client
 * from it with newBuilder().
 */
class OkHttpManager {

    val okhttpClient: OkHttpClient
        get() = shared

    companion object {
        private const val CONNECT_TIMEOUT_S = 15L
        private const val READ_TIMEOUT_S = 30L
        private const val WRITE_TIMEOUT_S = 30L

        /**
         * by lazy is synchronized by default, so the client is built once even when several
         * threads read it first.
         */
        private val shared: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_S, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_S, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_S, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build()
        }
    }
}
