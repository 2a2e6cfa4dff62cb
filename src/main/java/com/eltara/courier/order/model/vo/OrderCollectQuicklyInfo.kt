/*
 * Carries price, weight, payType and payment as nullable strings that default to empty.
 */
package com.eltara.courier.order.model.vo

import java.io.Serializable

data class OrderCollectQuicklyInfo(
    var price: String? = "",
    var weight: String? = "",
    var payType: String? = "",
    var payment: String? = ""
) : Serializable
