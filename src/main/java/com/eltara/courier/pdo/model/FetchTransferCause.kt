/*
 * Loads the list of transfer report reasons on the IO dispatcher.
 */
package com.eltara.courier.pdo.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Describe:获取转接上报原因
 */
suspend fun PDOService.Companion.getTransferCause(): List<String> {
    return withContext(Dispatchers.IO) {
        // A null payload yields an empty list rather than an error.
        API.getTransferCause().getDataOrThrow() ?: emptyList()
    }
}
