/*
 * Declares Retrofit form-encoded POST calls that fetch one user or several users, each response
 * wrapped in ApiDataResult so callers can check its status.
 */
package com.kd100.imlib.api

import com.kd100.imlib.api.base.ApiDataResult
import com.kd100.imlib.api.dto.UserDTO
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface UserApi {
    @FormUrlEncoded
    @POST("/im/user/api/getUser")
    suspend fun getUser(
        @Field("userId") accountId: String
    ): ApiDataResult<UserDTO>

    @FormUrlEncoded
    @POST("/im/user/api/getUsers")
    suspend fun getUsers(
        @Field("userIds") accountIds: String
    ): ApiDataResult<List<UserDTO>>
}
