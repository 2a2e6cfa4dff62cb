/*
 * Declares the Retrofit multipart POST used for file upload, which adds a fixed urlName header to
 * every request.
 */
package com.eltara.ai.api

import com.eltara.ai.model.OfficeOrderAppealPicBean
import okhttp3.MultipartBody
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface IFileApi {


    /**
     * 文件上传
     */
    @POST("vaddcenter/xcx.do?method=imageUpload")
    @Headers("urlName:VADD")
     @Multipart
     suspend fun addUploadFile(@Part body: MultipartBody.Part?): OfficeOrderAppealPicBean

}
