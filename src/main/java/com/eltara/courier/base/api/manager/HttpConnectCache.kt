/*
 * Caches one Retrofit per server-adjusted base URL, so services that name different hosts but the
 * same path share one instance. serverUrl() keeps only the path of the named base URL and puts it
 * on the configured server; a base URL that does not parse counts as path "/". Every Retrofit uses
 * the shared OkHttpClient from OkHttpManager.
 */
package com.eltara.courier.base.api.manager

import com.eltara.constants.HttpConfig
import com.google.gson.GsonBuilder
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * One Retrofit per base URL, built on the shared OkHttpClient: String bodies are read as text,
 * everything else as JSON with Gson; service methods may return rx.Observable or be suspend
 * functions.
 *
 * The server address comes from the setting `courier.server` ([HttpConfig.SERVER], this machine
 * by default): the scheme, host and port of the base URL a service names are replaced by it, its
 * path is kept.
 */
class HttpConnectCache {

    private val retrofits = ConcurrentHashMap<String, Retrofit>()

    fun getRetrofitByBaseUrl(baseUrl: String): Retrofit {
        val url = serverUrl(baseUrl)
        // If two threads make the first call at once, the builder may run more than once for a
        // key; getOrPut returns whichever value ends up stored.
        return retrofits.getOrPut(url) {
            // The scalars converter is added before Gson, so String and primitive bodies are
            // matched as plain text before Gson is tried.
            Retrofit.Builder()
                .baseUrl(url)
                .client(OkHttpManager().okhttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
        }
    }

    companion object {
        /** [baseUrl] moved onto the configured server, ending with "/". */
        fun serverUrl(baseUrl: String): String {
            // toHttpUrl throws IllegalArgumentException when the setting is not an http or https
            // URL; that exception is not caught here.
            val server = HttpConfig.SERVER.toHttpUrl()
            val named = try {
                baseUrl.toHttpUrl()
            } catch (e: IllegalArgumentException) {
                null
            }
            val path = named?.encodedPath ?: "/"
            // Retrofit requires a base URL ending in "/". For example, a named path /api/v1
            // becomes /api/v1/ on the server's scheme, host and port.
            val url = server.newBuilder().encodedPath(if (path.endsWith("/")) path else "$path/").build()
            return url.toString()
        }
    }
}
