/*
 * Declares a Retrofit form-encoded POST that sends an expid, card number, real name and card type.
 * A companion wrapper runs that call on the IO dispatcher, using a client built from
 * ApiService.HTTP_BASE_URL_C, and returns whatever dataOrThrow yields from the result.
 */
package com.eltara.courier.user.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserAuthService {

    @FormUrlEncoded
    @POST("/open/test/mktcourier.do?method=savecardno")
    suspend fun submitUserAuth(
        @Field("expid") expid: String? = null,
        @Field("cardno") cardno: String? = null,
        @Field("realname") realname: String? = null,
        @Field("cardType") cardType: String? = null,
    ): ApiDataResult<Any?>

    companion object {
        val API_C = ApiService.create(
            ApiService.HTTP_BASE_URL_C, UserAuthService::class.java
        )

        // Null arguments are passed through as they are, and Retrofit leaves a null @Field out of
        // the form body, so those keys are not sent.
        suspend fun submitUserAuth(
            expid: String? = null,
            cardno: String? = null,
            realname: String? = null,
            cardType: String? = null,
        ): Any? = withContext(Dispatchers.IO) {
            return@withContext API_C.submitUserAuth(expid, cardno, realname, cardType).dataOrThrow
        }
    }
}
