/*
 * Keeps the base URLs of the courier API hosts and builds Retrofit service proxies from them.
 * create gets the Retrofit tied to the given base URL from one lazily built HttpConnectCache, then
 * lets it implement the interface class.
 */
package com.eltara.courier.base.api

import com.eltara.courier.base.AppBuildConfig
import com.eltara.courier.base.api.manager.HttpConnectCache

class ApiService {

    companion object {
        const val HTTPS_BASE_URL_CP = "https://cp.courier-api.example";

        const val HTTP_BASE_URL_CP = "http://cp.courier-api.example";
        /**
         * Each lazy URL fixes its scheme at first read: HTTP when AppBuildConfig.isShowLog() is
         * true, else HTTPS.
         */
        val HTTP_BASE_URL_C by lazy { if (AppBuildConfig.isShowLog()) "http://cc.courier-api.example" else "https://cc.courier-api.example" }
        val HTTP_BASE_URL_J by lazy { if (AppBuildConfig.isShowLog()) "http://j.courier-api.example" else "https://j.courier-api.example" }
        val HTTP_BASE_URL_P by lazy { if (AppBuildConfig.isShowLog()) "http://p.courier-api.example" else "https://p.courier-api.example" }
        val HTTP_BASE_URL_M by lazy { if (AppBuildConfig.isShowLog()) "http://m.courier-api.example" else "https://m.courier-api.example" }
        val HTTP_BASE_URL_SSO by lazy { if (AppBuildConfig.isShowLog()) "http://sso.courier-api.example" else "https://sso.courier-api.example" }
        val HTTP_BASE_URL_B by lazy { if (AppBuildConfig.isShowLog()) "http://b.courier-api.example" else "https://b.courier-api.example" }


        private const val HTTPS_BASE_URL_C = "https://cc.courier-api.example"
        private const val HTTPS_BASE_URL_P = "https://p.courier-api.example"

        private val httpConnectCache by lazy {
            HttpConnectCache()
        }

        /**
         * How a Retrofit is found or built for the URL is left to HttpConnectCache.
         */
        fun <T> create(baseUrl: String, service: Class<T>): T {
            val retrofit = httpConnectCache.getRetrofitByBaseUrl(baseUrl)
            return retrofit.create(service)
        }

    }

}
