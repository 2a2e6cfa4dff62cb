/*
 * Asks the server through a form-encoded POST whether a newer build exists, and exposes a
 * companion wrapper so callers never touch the Retrofit proxy directly.
 */
package com.eltara.courier.update.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.courier.update.model.AppUpdateInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface AppUpdateService {
    companion object {
        private val API: AppUpdateService = ApiService.create(ApiService.HTTP_BASE_URL_C, AppUpdateService::class.java)
        /**
         * Runs on the IO dispatcher and returns whatever getDataOrThrow yields from the
         * ApiDataResult. The platform field keeps its android default.
         */
        suspend fun checkUpdate(versionCode: Int): AppUpdateInfo? = withContext(Dispatchers.IO) {
            API.checkUpdate(
                versionCode = versionCode
            ).getDataOrThrow()
        }
    }

    @POST("/app/version/checkUpdate")
    @FormUrlEncoded
    suspend fun checkUpdate(
        @Field("platform") platform: String = "android",
        @Field("versionCode") versionCode: Int
    ): ApiDataResult<AppUpdateInfo>
}
