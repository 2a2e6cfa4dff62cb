/*
 * Declares two form posts that each carry a single json field. getProfile fills that field from
 * the application's device info and returns the raw response text, running on Dispatchers.IO.
 */
package com.eltara.data.api

import com.eltara.courier.base.BaseApplication
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.base.api.old.MobileInfos
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface ServiceOfJ {

    /**
     * The returned Observable is cold, so nothing is sent until it is subscribed.
     */
    @FormUrlEncoded
    @POST("/courier.do?method=removesmshistorybyids")
    fun removeSMSHistoryByIds(@Field("json") json: String): Observable<ApiDataResult<Any?>>

    @FormUrlEncoded
    @POST("/courier.do?method=profile")
    suspend fun profile(@Field("json") json: String): String

    companion object {
        val API: ServiceOfJ by lazy {
            ApiService.create(baseUrl = ApiService.HTTP_BASE_URL_J, service = ServiceOfJ::class.java)
        }

        suspend fun getProfile(): String = withContext(Dispatchers.IO) {
            API.profile(json = MobileInfos.getDeviceInfo(BaseApplication.get()).toString())
        }
    }
}
