/*
 * Calls onStart, then passes the matching channel's param to onSuccess as JSON.
 */
package com.eltara.courier.ele.model

import com.eltara.courier.base.ext.toJson

suspend fun queryNetPointKeys(
    onStart: () -> Unit,
    comCode: String,
    onSuccess: (String) -> Unit,
    channel: String
) {
    onStart()
    val param = EleBillService.querySupportChannels(comCode).find { it.channel == channel }?.param
    // No matching channel, a null param or null JSON all give an empty string.
    onSuccess(if (param !== null) param.toJson().orEmpty() else "")
}
