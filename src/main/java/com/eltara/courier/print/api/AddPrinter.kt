/*
 * Binds a printer by sending its BLE name, address, model and brand to the print API in one call.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.checkOrThrow

/**
 * 用于绑定打印机
 */
suspend fun addPrinter(bleName: String, address: String, model: String, brand: String): ApiDataResult<*> {
    return BluePrintApi.API.addPrinter(bleName, address, model, brand).checkOrThrow()
}
