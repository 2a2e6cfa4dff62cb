package com.eltara.courier.receive.order.model.vo

import java.io.Serializable

/**
 * 用于承载订单地址信息的对象
 */
data class OrderAddressInfo(
    var uuId: String? = "",
    var fromProvince: String? = "",
    var fromCity: String? = "",
    var fromArea: String? = "",
    var fromAddress: String? = "",
    var toProvince: String? = "",
    var toCity: String? = "",
    var toArea: String? = "",
    var toAddress: String? = "",
    var expressCodeList:List<String>?=null
) : Serializable
