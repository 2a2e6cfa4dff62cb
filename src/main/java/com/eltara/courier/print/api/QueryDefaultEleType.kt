/*
 * Requests the default waybill type map and returns its data through getDataOrThrow.
 */
package com.eltara.courier.print.api

import java.util.HashMap

/**
 * 查询：默认的电子面单类型
 */
suspend fun CloudPrintApi.Companion.queryDefaultEleType(): HashMap<String, String>? {
    val response = API_C.queryDefaultEleType()
    return response.getDataOrThrow()
}
