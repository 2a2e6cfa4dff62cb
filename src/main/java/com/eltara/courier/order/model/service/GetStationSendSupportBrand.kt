/*
 * Sends expId under the key expId and returns the list of string-to-list maps, or an empty list
 * when the data is null.
 */
package com.eltara.courier.order.model.service

import java.util.ArrayList
import java.util.HashMap

suspend fun getStationSendSupportBrand(expId: String): List<HashMap<String, ArrayList<String>>> =
    OrderDetailService.API_C
        .getStationSendSupportBrand(
            mapOf("expId" to expId)
        ).getDataOrThrow() ?: emptyList()
