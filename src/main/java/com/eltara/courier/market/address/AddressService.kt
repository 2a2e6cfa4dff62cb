/*
 * Declares two Retrofit endpoints, one listing streets for a province, city and district and one
 * resolving free text into address parts. The companion builds the client once and wraps each call
 * in a suspend function that runs it on the IO dispatcher and unwraps the result.
 */
package com.eltara.courier.market.address

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.arch.getApiResult
import com.eltara.courier.base.error.EmptyDataError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

internal interface AddressService {

    /**
     * Form-encoded POST, in which Retrofit leaves out any field whose value is null.
     */
    @FormUrlEncoded
    @POST("/network/xzq/list/xzq/4s")
    fun queryStreets(
        @Field("province") province: String?,
        @Field("city") city: String?,
        @Field("district") district: String?
    ): Call<ApiDataResult<List<AddressData.Street>>>

    @GET("/network/xzq/resolve/xzq/4s")
    fun resolveAddress(@Query("address") address: String?): Call<ApiDataResult<ResolvedAddress>>

    companion object {

        // Built once, when the companion is first used.
        val API: AddressService =
            ApiService.create(ApiService.HTTP_BASE_URL_C, AddressService::class.java)

        suspend fun queryStreets(
            province: String?,
            city: String?,
            district: String?
        ): List<AddressData.Street> = withContext(Dispatchers.IO) {
            // A missing data payload yields an empty list instead of an error.
            API.queryStreets(province, city, district).getApiResult().dataOrThrow ?: emptyList()
        }

        suspend fun resolveAddress(address: String?): ResolvedAddress = withContext(Dispatchers.IO) {
            // Unlike queryStreets, missing data throws EmptyDataError, so callers get a non-null
            // result or an exception.
            API.resolveAddress(address).getApiResult().dataOrThrow ?: throw EmptyDataError()
        }

    }

}
