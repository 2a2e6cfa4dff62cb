/*
 * Fetches the activity ad configuration over HTTP, exposing both the raw Retrofit call and a
 * companion helper that runs it off the main thread and unwraps the data.
 */
package com.eltara.courier.receive.order.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.receive.order.model.vo.ActivityAdConfigData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.GET

/**
 * desc   : 活动广告配置 API。
 */
interface ActivityAdService {

    /**
     * GET /app/activity/adConfig
     */
    @GET("/app/activity/adConfig")
    suspend fun getAdConfig(): ApiDataResult<ActivityAdConfigData>

    companion object {
        // Built once when the companion is first touched, against the HTTP_BASE_URL_C base URL,
        // and shared by every caller.
        val API: ActivityAdService = ApiService.create(
            ApiService.HTTP_BASE_URL_C,
            ActivityAdService::class.java,
        )

        // Runs on Dispatchers.IO; the !! turns a null dataOrThrow into a NullPointerException for
        // the caller.
        suspend fun getAdConfig(): ActivityAdConfigData = withContext(Dispatchers.IO) {
            API.getAdConfig().dataOrThrow!!
        }
    }
}
