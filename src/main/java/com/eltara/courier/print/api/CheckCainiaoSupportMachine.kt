/*
 * Asks the server whether a scanned printer model is supported for Cainiao waybills under a given
 * courier company code.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.error.EmptyDataError

import org.json.JSONObject

/**
 * 扫描到的打印机是否为菜鸟电子面单支持的机型
 *
 * @param comcode 快递公司编码
 * @param printerName 打印机型号
 */
suspend fun checkCainiaoSupportMachine(comcode: String, printerName: String): JSONObject {
    val resp = BluePrintApi.API.cainiaoSupportMachine(comcode, printerName)
    // A missing "data" object becomes an EmptyDataError, so callers never receive null.
    return JsonResult(resp).optJSONObjectOrThrow("data") ?: throw EmptyDataError("没有数据")
}
