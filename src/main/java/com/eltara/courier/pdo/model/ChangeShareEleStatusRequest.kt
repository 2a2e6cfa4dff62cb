/*
 * Forwards businessId and status to changeShareEleStatus and unwraps the result with
 * getDataOrThrow.
 */
package com.eltara.courier.pdo.model

internal suspend fun changeShareEleStatusRequest(businessId: String, status: Int) =
    PDOService.API.changeShareEleStatus(businessId, status).getDataOrThrow()
