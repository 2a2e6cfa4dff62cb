/*
 * Forwards expId, comment and isConnect to cancelByCourier and unwraps the result with
 * getDataOrThrow.
 */
package com.eltara.courier.pdo.model

internal suspend fun cancelOrderRequest(expId: Long, comment: String, isConnect: Boolean) =
    PDOService.API.cancelByCourier(expId, comment, isConnect).getDataOrThrow()
