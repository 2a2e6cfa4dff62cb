/*
 * Lazily builds a MineService client for the HTTP_BASE_URL_M base address.
 */
package com.eltara.courier.mine.model

import com.eltara.courier.base.api.ApiService

val MineService.Companion.API_M: MineService by lazy {
    ApiService.create(ApiService.HTTP_BASE_URL_M, MineService::class.java)
}
