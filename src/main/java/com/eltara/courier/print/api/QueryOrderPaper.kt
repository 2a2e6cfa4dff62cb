/*
 * Fetches the paper for a company code and type, returning null when the response has no data
 * object.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.print.data.Paper

@Throws(Exception::class)
suspend fun queryOrderPaper(comCode: String, type: String): Paper? {
    val result = JsonResult(BluePrintApi.API.queryPrintPaper(comCode, type)).optJSONObject("data") ?: return null
    // The label is the name followed by width*height: name A4, width 100, height 150 gives
    // A4100*150.
    return Paper(result.optString("name") + result.optInt("width") + "*" + result.optInt("height"), result.optString("id"))
}
