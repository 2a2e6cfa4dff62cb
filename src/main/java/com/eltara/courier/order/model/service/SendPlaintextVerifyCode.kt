/*
 * Requests a verification code for a mobile number, sent empty when null; ticket and randstr pass
 * through even when null.
 */
package com.eltara.courier.order.model.service

suspend fun sendPlaintextVerifyCode(
        mobile: String?,
        ticket: String?,
        randstr: String?
) = OrderDetailService.API_C.sendPlaintextVerifyCode(
        mobile = mobile.orEmpty(),
        ticket = ticket,
        randstr = randstr
).dataOrThrow
