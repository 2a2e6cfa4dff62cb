/*
 * Fetches account details for elecId; a null payload throws NullPointerException.
 */
package com.eltara.courier.ele.model

suspend fun queryElecDetail(elecId: String): EleBillAccountData {
    return EleBillService.API.queryElecDetail(elecId).dataOrThrow!!
}
