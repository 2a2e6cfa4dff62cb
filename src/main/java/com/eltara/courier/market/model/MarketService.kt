/*
 * Sends market profile changes to the server as form-encoded POSTs through a Retrofit interface.
 * The companion object builds the Retrofit client once and offers suspend wrappers that take an
 * UpdateMktInfo and join its address parts into one string. Each wrapper runs the call on the IO
 * dispatcher and passes the result through getApiResult and then checkOrThrow.
 */
package com.eltara.courier.market.model

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.arch.getApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MarketService {

    /**
     * Retrofit leaves null field values out of the form body, so only the non-null arguments are
     * sent.
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier.do?method=updatemktinfo")
    fun updateMarketInfo(@Field("phone") phone: String?,
                         @Field("address") address: String?,
                         @Field("notice") notice: String?,
                         @Field("mktname") mktname: String?,
                         @Field("status") status: String?
    ): Call<ApiDataResult<Any>>

    /**
     * This uses the same URL and method query as updateMarketInfo, but the form carries only
     * address and mktname.
     */
    @FormUrlEncoded
    @POST("/open/test/mktcourier.do?method=updatemktinfo")
    fun updateMktNameAndAddress(
            @Field("address") address: String?,
            @Field("mktname") mktname: String?): Call<ApiDataResult<Any>>

    companion object {
        // The client is built once, when the companion loads, against the HTTP_BASE_URL_C base.
        private val API: MarketService = ApiService.create(ApiService.HTTP_BASE_URL_C, MarketService::class.java)

        suspend fun updateMarketInfo(info: UpdateMktInfo) {
            withContext(Dispatchers.IO) {
                API.updateMarketInfo(
                        info.phone,
                        info.getFullAddress(),
                        info.notice,
                        info.mktName,
                        info.status
                )
                        .getApiResult()
                        .checkOrThrow()
            }
        }

        suspend fun updateMktNameAndAddress(info: UpdateMktInfo) {
            withContext(Dispatchers.IO) {
                API.updateMktNameAndAddress(
                        info.getFullAddress(),
                        info.mktName)
                        .getApiResult()
                        .checkOrThrow()
            }
        }
    }
}
