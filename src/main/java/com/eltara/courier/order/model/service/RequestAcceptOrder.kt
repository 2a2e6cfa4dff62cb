/*
 * Sends the accept request for expId and returns its data unchanged.
 */
package com.eltara.courier.order.model.service

suspend fun requestAcceptOrder(expId: String) = OrderDetailService.API_C
    .requestAcceptOrder(
        expid = expId
    ).getDataOrThrow()
