/*
 * Forwards all six arguments unchanged to PDOService.API.calcPrice and unwraps the result with
 * getDataOrThrow, and checkAll may be null.
 */
package com.eltara.courier.pdo.model

internal suspend fun calcPriceRequest(
    requestExpIds: String,
    weight: String,
    type: String,
    baggingFee: String,
    checkAll: Int?,
    cusId: String
) = PDOService.API.calcPrice(requestExpIds, weight, type, baggingFee, checkAll, cusId).getDataOrThrow()
