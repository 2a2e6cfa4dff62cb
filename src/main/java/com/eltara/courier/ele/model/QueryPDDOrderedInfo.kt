/*
 * Passes params to the service's PDD order query and returns its raw response.
 */
package com.eltara.courier.ele.model

suspend fun queryPDDOrderedInfo(params: String) = EleBillService.API.queryPDDOrderedInfo(params)
