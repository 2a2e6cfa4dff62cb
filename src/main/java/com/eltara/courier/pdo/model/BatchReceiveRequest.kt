/*
 * Public, unlike its sibling wrappers, this calls batchReceive and unwraps the result with
 * getDataOrThrow.
 */
package com.eltara.courier.pdo.model

suspend fun batchReceiveRequest(cusId: String, expId: Long) =
    PDOService.API.batchReceive(cusId, expId).getDataOrThrow()
