/*
 * Returns the raw result wrapper unchanged, so the caller must check it for errors and null data
 * itself.
 */
package com.eltara.courier.ele.model

import com.eltara.courier.base.api.ApiDataResult

suspend fun queryCaiNiaoOrderedResponse(params: String): ApiDataResult<MutableList<CaiNiaoOrdered>?> {
    return EleBillService.API.queryCaiNiaoOrderedInfo(params)
}
