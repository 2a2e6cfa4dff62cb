/*
 * Overall unpaid totals plus the per-customer rows that getNoPayList returns.
 */
package com.eltara.order.overdue.model

import java.io.Serializable

data class OverdueNoPayData(
    val totalPrice: String? = null,//拖欠费用总额
    val orderCount: Long? = 0,//拖欠的订单数量
    val orderCusCount: Long? = 0,//拖欠费用的客户数量
    val orderData: List<OverdueCustomerData>? = null,
) : Serializable
