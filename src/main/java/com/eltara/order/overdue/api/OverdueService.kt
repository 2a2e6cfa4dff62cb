/*
 * Declares the Retrofit calls for the unpaid-order customer list and for looking up a customer's
 * mobile by id. The companion object builds one shared client. Its wrappers run each call on the
 * IO dispatcher and unwrap the result with getDataOrThrow.
 */
package com.eltara.order.overdue.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.order.overdue.model.OverdueNoPayData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OverdueService {

    /**
     * Form-encoded, so both values go as form fields; Retrofit leaves out a field whose value is
     * null.
     */
    @FormUrlEncoded
    @POST("/app/vip/noPayList")
    suspend fun getNoPayList(@Field("searchKey") searchKey: String? ,
                             @Field("orderBy") orderBy: String?
    ): ApiDataResult<OverdueNoPayData>



    @GET("/app/vip/findMobileByUserid")
    suspend fun findMobileByUserid(
        @Query("cuserId") cuserId: Long
    ): ApiDataResult<String>


    companion object {

        private val API = ApiService.create(ApiService.HTTP_BASE_URL_C, OverdueService::class.java)

        suspend fun getNoPayList(searchKey: String?=null, orderBy: String?=null) = withContext(Dispatchers.IO) {
            API.getNoPayList(searchKey, orderBy).getDataOrThrow()
        }

        suspend fun findMobileByUserid(cuserId:Long)= withContext(Dispatchers.IO) {
            // A null mobile from the server becomes an empty string, so callers always get a
            // non-null String.
            API.findMobileByUserid(cuserId).getDataOrThrow()?:""
        }

    }
}
