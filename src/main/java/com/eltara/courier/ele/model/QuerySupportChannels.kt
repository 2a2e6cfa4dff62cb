/*
 * Lists the channels supported for comCode, turning a null payload into an empty list.
 */
package com.eltara.courier.ele.model

suspend fun querySupportChannels(comCode: String): List<EleChannel> {
    return EleBillService.API.eleSupport(comCode).dataOrThrow
        .orEmpty()
}
