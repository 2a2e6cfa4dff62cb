/*
 * Fetches the authorization link; a null partner id is sent as an empty string.
 */
package com.eltara.courier.ele.model

/**
 * 获取授权链接
 */
suspend fun getAuthUrl(partnerId: String?): String {
    return EleBillService.API.getAuthUrl(partnerId = partnerId.orEmpty()).dataOrThrow!!
}
