/*
 * Fetches payment statuses for the given order ids on the IO dispatcher, as a string-keyed map.
 */
package com.eltara.courier.pdo.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Describe: 获取订单支付状态
 */
suspend fun PDOService.Companion.getOrderPayStatus(requestExpIds: String): Map<String, String> {
    return withContext(Dispatchers.IO) {
        // A null payload becomes an empty map, so callers never get null.
        API.getOrderPayStatus(
            requestExpIds
        ).getDataOrThrow() ?: mapOf()
    }
}
