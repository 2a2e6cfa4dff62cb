/*
 * Fetches a virtual phone number for an order id on the IO dispatcher.
 */
package com.eltara.courier.pdo.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Describe:获取虚拟号码
 */
suspend fun PDOService.Companion.getVirtualNumber(expId: Long): String {
    return withContext(Dispatchers.IO) {
        // A null payload calls error, which throws IllegalStateException with this message.
        API.getVirtualNumber(expId).getDataOrThrow() ?: error("未获取到虚拟号码")
    }
}
