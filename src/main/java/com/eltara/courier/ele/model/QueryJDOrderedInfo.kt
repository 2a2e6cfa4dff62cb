/*
 * Passes params to the service's JD order query and returns its raw response.
 */
package com.eltara.courier.ele.model

suspend fun queryJDOrderedInfo(params: String) = EleBillService.API.queryJDOrderedInfo(params)
