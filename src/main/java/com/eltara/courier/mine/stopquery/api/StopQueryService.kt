/*
 * Fetches brand codes and a reachability check from the server. fetchSupportBrandList turns each
 * returned code into a StopQueryBrandData, taking its short name and logo from the local database.
 * queryReachable checks one address. Both companion helpers run their calls on Dispatchers.IO.
 */
package com.eltara.courier.mine.stopquery.api

import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.db.sqlite.DBHelper
import com.eltara.courier.mine.stopquery.model.StopQueryBrandData
import com.eltara.courier.receive.order.model.vo.OrderAddressInfo
import com.eltara.courier.receive.order.model.vo.OrderReachableInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

interface StopQueryService {
    @GET("/app/express/time/reachable/support")
    suspend fun fetchSupportBrands(): ApiDataResult<List<String>>

    @FormUrlEncoded
    @POST("/app/express/reachableQueryBatch")
    suspend fun queryReachableBatch(
        @Field("reqparams") reqParams: String = ""
    ): ApiDataResult<List<OrderReachableInfo>>

    companion object {
        // Created once, when the companion object is first used, and shared by both helpers.
        private val API: StopQueryService =
            ApiService.create(ApiService.HTTP_BASE_URL_C, StopQueryService::class.java)

        // Blank codes are dropped, and the name falls back to the code when the database has no
        // short name, so a code "abc" with no stored name shows as "abc".
        suspend fun fetchSupportBrandList(): List<StopQueryBrandData> = withContext(Dispatchers.IO) {
            val app = BaseApplication.get()
            API.fetchSupportBrands().dataOrThrow.orEmpty().mapNotNull { comCode ->
                if (comCode.isBlank()) {
                    null
                } else {
                    StopQueryBrandData(
                        comCode = comCode,
                        name = DBHelper.getShortNameByComcode(app, comCode).orEmpty()
                            .ifBlank { comCode },
                        logoUrl = DBHelper.getLogoUrlByComcode(app, comCode).orEmpty()
                    )
                }
            }
        }

        // Sends a one-element JSON array built from the address and returns the first entry of the
        // response, or null when that list is empty; an empty string is sent if serialization
        // yields null.
        suspend fun queryReachable(address: OrderAddressInfo): OrderReachableInfo? =
            withContext(Dispatchers.IO) {
                API.queryReachableBatch(listOf(address).toJson() ?: "")
                    .dataOrThrow
                    .orEmpty()
                    .firstOrNull()
            }
    }
}
