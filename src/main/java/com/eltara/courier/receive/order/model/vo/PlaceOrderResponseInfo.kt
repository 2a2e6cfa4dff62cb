/*
 * Carries a single Long expid, which stays 0 unless set, in a Serializable record.
 */
package com.eltara.courier.receive.order.model.vo

import java.io.Serializable

data class PlaceOrderResponseInfo(
    var expid: Long = 0,
) : Serializable
