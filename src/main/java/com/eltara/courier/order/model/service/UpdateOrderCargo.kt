/*
 * Sets the cargo text on order expId and returns dataOrThrow.
 */
package com.eltara.courier.order.model.service

suspend inline fun updateOrderCargo(
        expId: String,
        cargo: String
) = OrderDetailService.API_C.updateOrderCargo(expId = expId, cargo = cargo).dataOrThrow
