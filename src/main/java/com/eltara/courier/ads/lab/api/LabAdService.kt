/*
 * Declares the Retrofit endpoints for fetching the lab ads currently on show and for reporting an
 * ad click. The companion wraps each call: it switches to Dispatchers.IO, calls the shared API
 * instance and unwraps the response through dataOrThrow.
 */
package com.eltara.courier.ads.lab.api

import com.eltara.courier.ads.lab.model.LabAdData
import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 实验室广告相关接口。
 *
 * 用于拉取“展示中”的广告列表，并上报广告点击。
 */
interface LabAdService {
    /**
     * 获取展示中广告列表。
     */
    @GET("/app/labAd/show")
    suspend fun fetchShowList(): ApiDataResult<List<LabAdData>>

    /**
     * 上报广告点击。
     * @param adId 广告 ID。
     */
    @FormUrlEncoded
    @POST("/app/labAd/click")
    suspend fun click(
        @Field("adId") adId: Long,
    ): ApiDataResult<Unit>

    /**
     * These wrappers shadow the interface methods' names but reuse the single API instance.
     */
    companion object {
        /** LabAdService 的单例实现。 */
        val API: LabAdService = ApiService.create(ApiService.HTTP_BASE_URL_C, LabAdService::class.java)

        /**
         * 拉取展示列表（IO 线程执行）。
         * @return 广告列表；接口无数据时返回空列表。
         */
        suspend fun fetchShowList(): List<LabAdData> = withContext(Dispatchers.IO) {
            // A null payload becomes an empty list, so callers never receive null; errors are not
            // caught here.
            API.fetchShowList().dataOrThrow ?: emptyList()
        }

        /**
         * 上报广告点击（IO 线程执行）。
         * @param adId 广告 ID。
         */
        suspend fun click(adId: Long) = withContext(Dispatchers.IO) {
            // Nothing is caught here, so a failed click report reaches the caller.
            API.click(adId).dataOrThrow
        }
    }
}
