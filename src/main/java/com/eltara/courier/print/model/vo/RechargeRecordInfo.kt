/*
 * Serializable record of one recharge order, with its amount, type, pay time, status, payment
 * method and end time.
 */
package com.eltara.courier.print.model.vo

import java.io.Serializable

/**
 * Only count and fusedCount are non-null Ints defaulting to 0.
 */
data class RechargeRecordInfo(
    /**
     * 订单号
     */
    var orderid: String? = "",
    /**
     * 金额
     */
    var price: Double? = 0.0,
    /**
     * 类型
     */
    var desc: String? = "",
    /**
     * 充值时间
     */
    var payTime: String? = "",
    var status: String? = "",
    /**
     * 支付方式
     */
    var payWay: String? = "",
    /**
     * 单号个数
     */
    var count: Int = 0,
    var fusedCount: Int = 0,
    /**
     * 结束时间
     */
    var endTime: String? = ""
) : Serializable
