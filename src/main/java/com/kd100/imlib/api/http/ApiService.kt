/*
 * Builds Retrofit service proxies backed by an OkHttp client with fixed timeouts and an
 * interceptor that adds shared query parameters and a User-Agent header. Responses are decoded by
 * the scalars converter first, then by Gson. The Gson Date adapter accepts epoch-millisecond
 * numbers or formatted strings.
 */
package com.kd100.imlib.api.http

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

class ApiService {
    companion object {
        const val HTTP_BASE_URL = "https://c.service.example"

        /**
         * Each call builds a new OkHttpClient and Retrofit instance, and nothing is cached between
         * calls.
         */
        fun <T> create(baseUrl: String, service: Class<T>): T {
            //okHttp base
            val client: OkHttpClient = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(PublicParamsInterceptor())
                .build()

            val retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .build()
            return retrofit.create(service)
        }

        private fun createGson(): Gson{
            val gsonBuilder = GsonBuilder()
            // Only Date gets a custom adapter; every other type uses the default Gson mapping.
            gsonBuilder.registerTypeAdapter(Date::class.java,

                JsonDeserializer<Date?> { json, _, _ ->
                    if (json.asJsonPrimitive.isNumber) {

                        val l = json.asJsonPrimitive.asLong
                        // Zero or negative numbers become null, so 0 yields null rather than the
                        // 1970 epoch.
                        if(l>0){
                            Date(l)
                        }else{
                            null
                        }

                    } else if (json.asJsonPrimitive.isString) {
                        val time: String? = json.asJsonPrimitive.asString
                        // An empty string maps to null instead of reaching the parser.
                        if(time.isNullOrEmpty()){
                            null
                        }else{
                            // A new formatter is made per value. A string in any other layout
                            // makes parse throw ParseException.
                            SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss",
                                Locale.getDefault()
                            ).parse(time)
                        }
                    } else {
                        // Boolean primitives map to null.
                        null
                    }
                }
            )

            return gsonBuilder.create()
        }
    }
}
