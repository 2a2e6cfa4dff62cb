/*
 * Declares a Retrofit GET endpoint for a sent-query code, plus a companion wrapper that calls it
 * through the HTTP_BASE_URL_C client on the IO dispatcher.
 */
package com.eltara.courier.mine_new.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.http.GET

interface QueryPkgService {

    @GET("/app/express/findSentQuery")
    suspend fun getQueryPkgCode(): ApiDataResult<String>

    companion object {
        val API_C: QueryPkgService =
            ApiService.create(ApiService.HTTP_BASE_URL_C, QueryPkgService::class.java)

        suspend fun getQueryPkgCode(): String {
            return withContext(Dispatchers.IO) {
                // A null data payload is returned as an empty string.
                API_C.getQueryPkgCode().dataOrThrow ?: ""
            }
        }
    }
}
