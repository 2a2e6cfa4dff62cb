/*
 * Calls receiveOrder(expId, 1), then checks the result with checkOrThrow.
 */
package com.eltara.courier.pdo.model

import com.eltara.courier.base.api.checkOrThrow

internal suspend fun batchReceiveOrderRequest(expId: Long) =
    PDOService.API.receiveOrder(expId, 1).checkOrThrow()
