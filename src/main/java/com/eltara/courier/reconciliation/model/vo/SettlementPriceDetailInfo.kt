/*
 * Serializable settlement price record whose nullable fields default to zero, empty strings or
 * null.
 */
package com.eltara.courier.reconciliation.model.vo

import java.io.Serializable
import java.util.ArrayList

/**
 * areaIndexes starts null, so callers must null-check before iterating regions.
 */
data class SettlementPriceDetailInfo(
    var areaIndexes: ArrayList<SettlementRegionalPriceInfo>? = null,//地区信息
    var id: Long? = 0,
    var status: Int? = 0,
    var kuaidiCom: String? = "",
    var serviceType: String? = "",
    var priceMode: Int = 0,
    var tag: String? = "",
) : Serializable
