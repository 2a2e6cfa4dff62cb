package com.eltara.courier.order.model.vo

import java.io.Serializable

/**
 * 单号下单请求的支付信息数据类
 */
data class SingleOrderRequestPayInfo(
    var expId: String? = "",
    var hasPayed: Boolean? = false,
    var price: String? = "",//物流费用
    var payment: String? = "", // 付款方式
    var payway: String? = "", // 支付方式
    var sentunit: String? = "",//付款单位 寄件人
    var payaccount: String? = null,
    var department: String? = null,
    var servicetype: String? = "",
    var weight: String? = "",
    var visitfee: String? = "",
    var transfee: String? = "",
    var baggingfee: String? = "",
    var otherfee: String? = "",
    var valins: String? = "", //保价
    var valinspay: String? = "",
    var isNormalOrder: Boolean? = true //是否是普通的下单
) : Serializable
