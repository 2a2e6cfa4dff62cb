/*
 * Declares the Retrofit GET endpoint for version history, plus a companion wrapper that runs the
 * call on the IO dispatcher and unwraps the ApiDataResult through dataOrThrow.
 */
package com.eltara.courier.ui.version

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.GET

/**
 * Description  版本历史服务
 */
interface VersionService {
    @GET("/app/getVersionHistory")
    suspend fun getVersionHistory(): ApiDataResult<List<VersionHistoryInfo>>

    companion object {
        // Created once, when the companion is first initialized.
        private val API =
            ApiService.create(ApiService.HTTP_BASE_URL_C, VersionService::class.java)

        suspend fun getVersionHistory(): List<VersionHistoryInfo>? {
            return withContext(Dispatchers.IO) {
                API.getVersionHistory().dataOrThrow
            }
        }
    }
}
