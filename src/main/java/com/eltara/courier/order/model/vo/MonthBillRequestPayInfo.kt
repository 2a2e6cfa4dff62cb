/*
 * Holds reportId and payway as nullable strings, both defaulting to empty.
 */
package com.eltara.courier.order.model.vo

import java.io.Serializable

data class MonthBillRequestPayInfo(
    var reportId: String? = "",
    var payway: String? = ""
) : Serializable
