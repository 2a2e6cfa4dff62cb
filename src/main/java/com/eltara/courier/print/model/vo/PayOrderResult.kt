/*
 * Carries the fields of a payment order result, all nullable and defaulting to null, and is
 * Serializable so it can be passed whole between components.
 */
package com.eltara.courier.print.model.vo

import java.io.Serializable

data class PayOrderResult(
    var timeStamp: String? = null,
    var wxpayreq: String? = null,
    var packageValue: String? = null,
    var orderid: String? = null,
    var price: Double? = null,
    var qrcode: String? = null,
    var sign: String? = null,
    var qpayreq: String? = null,
    var partnerId: String? = null,
    var prepayid: String? = null,
    var nonceStr: String? = null,
    var zfbappreq: String? = null,
) : Serializable
