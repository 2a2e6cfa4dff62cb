/*
 * Declares a Retrofit multipart upload endpoint that posts one file part and returns its data as a
 * list of strings.
 */
package com.kd100.imlib.api

import com.kd100.imlib.SDKCache
import com.kd100.imlib.api.base.ApiDataResult
import okhttp3.MultipartBody
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface AttachApi {

    /**
     * Token and channel default to SDKCache values read on each call, so callers usually pass only
     * the file part.
     */
    @Multipart
    @POST("/open/test/mktcourier.do?method=sentpic&expid=0&opt=insurance&type=upload")
    suspend fun uploadAttachment(
        @Part file: MultipartBody.Part,
        @Query("token") token: String = SDKCache.getToken(),
        @Query("channel") channel: String = SDKCache.getChannel()
    ): ApiDataResult<List<String>>

}
