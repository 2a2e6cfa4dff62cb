/*
 * Sends expId, weight and baggingFee as strings to businessInitiatePaid and unwraps the result via
 * getDataOrThrow.
 */
package com.eltara.courier.pdo.model

internal suspend fun businessInitiatePaidRequest(expId: String, weight: String, baggingFee: String) =
    PDOService.API.businessInitiatePaid(expId, weight, baggingFee).getDataOrThrow()
