/*
 * Fetches the authorization status as an Int; null data throws NullPointerException.
 */
package com.eltara.courier.ele.model

/**
 * 获取授权状态
 */
suspend fun queryAuthStatus(partnerId: String?): Int {
    return EleBillService.API.queryAuthStatus(partnerId = partnerId.orEmpty()).dataOrThrow!!
}
