package com.eltara.courier.base.api.manager

import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * One Retrofit per base URL, built on the shared OkHttpClient: String bodies are read as text,
 * everything else as JSON with Gson; service methods may return rx.Observable or be suspend
 * functions.
 */
class HttpConnectCache {

    private val retrofits = ConcurrentHashMap<String, Retrofit>()

    fun getRetrofitByBaseUrl(baseUrl: String): Retrofit {
        val url = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        return retrofits.getOrPut(url) {
            Retrofit.Builder()
                .baseUrl(url)
                .client(OkHttpManager().okhttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
        }
    }
}
