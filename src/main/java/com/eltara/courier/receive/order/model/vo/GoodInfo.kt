package com.eltara.courier.receive.order.model.vo

import java.io.Serializable

/**
 * @class describe 要生成运单的物品信息
 */
data class GoodInfo(
    var cargo: String?,
    var cargoBatch: Boolean,
    var payWay: String?,
    var payWayBatch: Boolean,
    var insureFee: String?,
    var insureBatch: Boolean,
    var payAccount: String? = null,
    var companyName: String? = null,
    var department: String? = null,
    var pkgcount: Int? = 1,
    var printOrderNum: Int? = 1,
    var weight: Double? = 0.5,
    var freight: String? = null,
    var volumeLength: Double? = null,
    var volumeWidth: Double? = null,
    var volumeHeight: Double? = null
) : Serializable
