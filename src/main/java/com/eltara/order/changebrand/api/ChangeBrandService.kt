/*
 * Posts a form-encoded request to preview the orders named in expids. Callers use the companion
 * wrapper, which runs the call on the IO dispatcher and unwraps the result into a plain list.
 */
package com.eltara.order.changebrand.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import com.eltara.order.changebrand.model.ChangeBrandPreviewData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ChangeBrandService {

    @FormUrlEncoded
    @POST("/app/express/previewExp")
    suspend fun previewExp(@Field("expids") expids: String): ApiDataResult<List<ChangeBrandPreviewData>>

    companion object {
        // Built once, when the companion is first used, against the HTTP_BASE_URL_C base.
        val API: ChangeBrandService = ApiService.create(
            ApiService.HTTP_BASE_URL_C,
            ChangeBrandService::class.java
        )

        suspend fun previewExp(expids: String): List<ChangeBrandPreviewData> = withContext(Dispatchers.IO) {
            // The result is unwrapped with dataOrThrow, and a null payload becomes an empty list.
            API.previewExp(expids).dataOrThrow.orEmpty()
        }
    }
}
