/*
 * Asks API_C to message the sender of order expId and returns dataOrThrow.
 */
package com.eltara.courier.order.model.service

suspend inline fun requestSendMsgToSender(expId: String) = OrderDetailService.API_C.requestSendMsgToSender(expid = expId).dataOrThrow
