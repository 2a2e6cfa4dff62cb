package com.eltara.courier.reconciliation.model.vo

import java.io.Serializable
import java.util.ArrayList

// 区域价格
data class SettlementRegionalPriceInfo(
    var id: Long? = 0,
    var step: Long? = 0,//浮动价
    var sort: Long? = 0,
    var pName: String? = "",
    var miniPkgPrice: ArrayList<WeightIntervalPriceInfo>? = null,
    var firstWeight: Double? = 0.0,
    var firstPrice: Double? = 0.0,
    var overWeight: Double? = 0.0,
    var overPrices: ArrayList<WeightIntervalPriceInfo>? = null,
    var sendArea: ArrayList<String>? = null,
    var recArea: ArrayList<String>? = null
) : Serializable
