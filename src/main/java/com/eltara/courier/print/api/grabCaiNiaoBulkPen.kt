/*
 * Requests bulk-pen data for an expId and returns the whole JSON once checkOrThrow passes.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.api.checkOrThrow
import org.json.JSONObject

/**
 * 获取大头笔
 */
suspend fun grabCaiNiaoBulkPen(expId: String): JSONObject {
    val res = BluePrintApi.API.grabCainiaoBulkPen(expId)
    return JsonResult(res).checkOrThrow().getJson()
}
