/*
 * Sends kuaidiNum and comCode for an order and returns dataOrThrow; the client takes expId as its
 * id argument.
 */
package com.eltara.courier.order.model.service

suspend inline fun updateKuaiDiNumber(
        kuaidiNum: String,
        comCode: String,
        expId: String
) = OrderDetailService.API_C.updateKuaiDiNumber(kuaidinum = kuaidiNum, kuaidicom = comCode, id = expId).dataOrThrow
