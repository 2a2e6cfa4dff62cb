/*
 * Carries a batch order payment request as mutable nullable fields that can be Java-serialized.
 */
package com.eltara.courier.order.model.vo

import java.io.Serializable

/**
 * Fee fields and params default to "0", other strings default to empty, and isall defaults to
 * false.
 */
data class BatchOrderRequestPayInfo(
    var ids: String? = "",
    var isall: Boolean? = false,
    var payment: String? = "",
    var payway: String? = "",
    var type: String? = "",
    var totalprice: String? = "",
    var weight: String? = "",
    var baggingfee: String? = "0",
    var visitfee: String? = "0",
    var transfee: String? = "0",
    var otherfee: String? = "0",
    var params: String? = "0"
) : Serializable
