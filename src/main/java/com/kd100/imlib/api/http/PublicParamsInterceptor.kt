/*
 * Rewrites each outgoing request before it proceeds. The User-Agent header is replaced with an
 * escaped copy of the system agent, and common parameters from SDKCache are appended to the URL
 * query. Parameters already named in the request's query keep the caller's values.
 */
package com.kd100.imlib.api.http

import com.kd100.imlib.SDKCache
import okhttp3.Interceptor
import okhttp3.Response
import java.util.LinkedHashMap

class PublicParamsInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val req = chain.request()
        val httpUrl = req.url
        val method = req.method

        // Starts from the existing URL, so the path and the existing query stay intact.
        val newHttpUrlBuilder = httpUrl.newBuilder()
            .scheme(httpUrl.scheme)
            .host(httpUrl.host)

        // Removing before adding leaves exactly one User-Agent header rather than two.
        val requestBuilder = req.newBuilder()
            .removeHeader("User-Agent")
            .addHeader("User-Agent", getUserAgent())
        val body = req.body

        val queryParams = httpUrl.queryParameterNames
        // Matching is by name only. For example, a URL already holding channel=x keeps x and gets
        // no second channel.
        for(p in getPublicParams()){
            //避免重复的query字段
            if(!queryParams.contains(p.key)){
                newHttpUrlBuilder.addQueryParameter(p.key,p.value)
            }
        }

        // Method and body carry over unchanged; only the URL and header differ.
        requestBuilder.method(method, body).url(newHttpUrlBuilder.build())
        return chain.proceed(requestBuilder.build())
    }

    private fun getPublicParams(): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        // Token is added only when non-empty, while channel is always sent. LinkedHashMap keeps
        // token before channel.
        if (SDKCache.getToken().isNotEmpty()) {
            map["token"] = SDKCache.getToken()
        }
        map["channel"] = SDKCache.getChannel()

        return map;
    }


    companion object {

        fun getUserAgent():String{
            // Falls back to Android when the property is unset.
            val sysUserAgent = System.getProperty("http.agent") ?: "Android"
            val sb = StringBuffer()
            for (c in sysUserAgent.toCharArray()) {
                if (c <= '\u001f' || c >= '\u007f') {
                    sb.append(String.format("\\u%04x", c.code))
                } else {
                    sb.append(c)
                }
            }
            return sb.toString()
        }
    }
}
