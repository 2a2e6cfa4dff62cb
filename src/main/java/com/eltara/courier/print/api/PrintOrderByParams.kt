/*
 * Prints orders from caller-built parameters, filtered by filterNotNull, then checks the reply via
 * checkResult.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.JsonResult
import com.eltara.courier.base.ext.filterNotNull

suspend fun printOrderByParams(params: Map<String, String?>) {
    CloudPrintApi.API_CP.printOrder(params.filterNotNull()).let { CloudPrintApi.checkResult(JsonResult(it)) }
}
