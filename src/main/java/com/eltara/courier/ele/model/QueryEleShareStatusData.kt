/*
 * Fetches the bill share status for a company code; null data throws NullPointerException.
 */
package com.eltara.courier.ele.model

suspend fun queryEleShareStatusData(comCode: String): EleBillShareStatus {
    return EleBillService.API.queryEleShareStatus(comCode).dataOrThrow!!
}
