/*
 * Blocking facade over UserApi: each call runs the suspend request on the IO dispatcher, checks
 * the server status, and maps the returned user DTOs into KimUserInfoImpl objects.
 */
package com.kd100.imlib.api

import com.kd100.imlib.api.dto.UserDTO
import com.kd100.imlib.api.http.ApiService
import com.kd100.imlib.impl.KimUserInfoImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class UserApiImpl {
    companion object {
        private val API: UserApi = ApiService.create(
            "https://c.eltara.com",
            UserApi::class.java
        )

        /**
         * Blocks the calling thread until the request finishes; a status other than "200" throws
         * ApiCodeError, and missing data yields null.
         */
        fun getUser(accountId: String): KimUserInfoImpl? = runBlocking(Dispatchers.IO) {
            API.getUser(accountId).getDataOrThrow()?.let(::mapUserToDO)
        }

        private fun mapUserToDO(userDTO: UserDTO): KimUserInfoImpl {
            return KimUserInfoImpl().apply {
                name = userDTO.nickname
                avatar = userDTO.avatar
                account = userDTO.id
                mobile = userDTO.mobile
            }
        }

        /**
         * Null data becomes an empty list rather than an error.
         */
        fun getUsers(accountIds: String): List<KimUserInfoImpl> = runBlocking(Dispatchers.IO) {
            API.getUsers(accountIds).getDataOrThrow().orEmpty().map(::mapUserToDO)
        }
    }
}
