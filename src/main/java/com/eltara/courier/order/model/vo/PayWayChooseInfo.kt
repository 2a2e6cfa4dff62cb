package com.eltara.courier.order.model.vo

import java.io.Serializable

/**
 * 付款方式 支付选择 相关数据
 */
data class PayWayChooseInfo(
    var payWayResult: String? = "",//订单类型
    var payPlatform: String? = "",//支付平台
    var payment: String? = "",//付款方式
    var payModel: String = "",//支付模式
    var department: String? = "",//部门id
    var payAccountId: String? = "",//协议支付用户
    var payAccountName: String? = ""//协议支付 用户名称
) : Serializable
