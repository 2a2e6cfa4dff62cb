/*
 * Uploads one multipart file part through the file API on the IO dispatcher and returns the result
 * bean. Unlike AiService, it makes no status check here.
 */
package com.eltara.ai.api

import com.eltara.ai.model.OfficeOrderAppealPicBean
import com.eltara.courier.base.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

interface FileService {
    companion object {
        private val API: IFileApi =
            ApiService.create(ApiService.HTTP_BASE_URL_P, IFileApi::class.java)


        suspend fun uploadFile(part: MultipartBody.Part?): OfficeOrderAppealPicBean {
            return withContext(Dispatchers.IO) {
                API.addUploadFile(part)
            }

        }

    }


}
