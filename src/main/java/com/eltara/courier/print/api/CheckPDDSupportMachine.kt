/*
 * Performs the same model-support check as the Cainiao one, but for PDD waybills.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.error.EmptyDataError

import org.json.JSONObject

/**
 * 扫描到的打印机是否为拼多多电子面单支持的机型
 */
suspend fun checkPDDSupportMachine(comcode: String, printerName: String): JSONObject {
    val resp = BluePrintApi.API.pddSupportMachine(comcode, printerName)
    // If "data" is absent, EmptyDataError is thrown instead of returning null.
    return JsonResult(resp).optJSONObjectOrThrow("data") ?: throw EmptyDataError("没有数据")
}
