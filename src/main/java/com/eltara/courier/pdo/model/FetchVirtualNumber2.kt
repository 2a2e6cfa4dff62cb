/*
 * Fetches a virtual phone number like getVirtualNumber, but through a second endpoint that also
 * takes a worker id.
 */
package com.eltara.courier.pdo.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Describe: 获取虚拟号码
 */
suspend fun PDOService.Companion.getVirtualNumber2(expId: Long, workerId: Long): String {
    return withContext(Dispatchers.IO) {
        // The middle argument is always 1; a null payload throws IllegalStateException.
        API.getVirtualNumber2(expId, 1, workerId).getDataOrThrow() ?: error("未获取到虚拟号码")
    }
}
