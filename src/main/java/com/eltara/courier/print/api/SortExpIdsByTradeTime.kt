/*
 * Sends the IDs as one comma-joined string and returns the server's list, or an empty list when
 * data is null.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.ext.join

suspend fun sortExpIdsByTradeTime(expIds: List<String>): List<String> {
    return BluePrintApi.API.sortExpIdsByTradeTime(expIds.join(",")).dataOrThrow ?: emptyList()
}
