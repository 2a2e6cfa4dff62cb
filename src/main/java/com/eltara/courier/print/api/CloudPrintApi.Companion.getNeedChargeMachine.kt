/*
 * Returns the data string for a platform, or empty when absent.
 */
package com.eltara.courier.print.api

suspend fun CloudPrintApi.Companion.getNeedChargeMachine(platform: String): String {
    val response = API_C.getNeedChargeMachine(platform)
    return response.getDataOrThrow() ?: ""
}
