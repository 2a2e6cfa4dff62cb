package com.eltara.courier.reconciliation.model.vo

import java.io.Serializable

/**
 * 重量区间价格
 */
data class WeightIntervalPriceInfo(
    var weight: String? = "",
    var price: String? = ""
) : Serializable
