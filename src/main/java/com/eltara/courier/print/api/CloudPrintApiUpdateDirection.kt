/*
 * Sends siid as mac with the direction; returns the response data as text, or empty when null.
 */
package com.eltara.courier.print.api

suspend fun updateDirection(
    siid: String,
    direction: Int
): String {
    return CloudPrintApi.API_C.updateDirection(
        mac = siid,
        direction = direction
    ).getDataOrThrow()?.toString() ?: ""
}
