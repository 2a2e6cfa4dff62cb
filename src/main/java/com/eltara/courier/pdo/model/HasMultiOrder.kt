/*
 * Asks the server on the IO dispatcher whether an order id has multiple orders.
 */
package com.eltara.courier.pdo.model

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PDOService.Companion.hasMultiOrder(expId: Long): Boolean {
    return withContext(Dispatchers.IO) {
        // A null payload counts as false.
        API.hasMultiOrder(expId).getDataOrThrow() ?: false
    }
}
