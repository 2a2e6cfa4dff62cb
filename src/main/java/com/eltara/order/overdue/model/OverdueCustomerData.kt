/*
 * One customer with unpaid orders and their details. The mutable expanded flag can change after
 * the object is built, and the remaining time until the reminder is formatted as text.
 */
package com.eltara.order.overdue.model

import java.io.Serializable

data class OverdueCustomerData(
    val cuserMobile: String? = null,//	客户手机号码
    val cuserId: Long? = null,//客户id 可以通过findMobileByUserid接口用于获取手机号码
    val cusName: String? = null,//	客户名称
    val orderCount: Int? = 0,//	拖欠订单数量
    val remindTime: String? = null,//	提醒时间
    val remindLeftTime: Int? = 0,//(小时) 距离提醒时间
    val orderTotalPrice: String? = null,//	拖欠费用
    val cuserOrder: List<OverdueOrderDetailData>? = null,

    var expanded: Boolean = false



) : Serializable {
    /**
     * 距离提醒时间
     */
    val remindLeftTimeShow :String
    get() = remindLeftTime.run {
        // Hours split into days and hours, so 50 gives 2天2小时; under 24 shows hours only, and null
        // counts as 0.
        val day = (remindLeftTime ?: 0) / 24
        val hours = (remindLeftTime ?: 0) % 24
        if (day > 0) "$day"+"天"+hours.toString()+"小时" else  hours.toString()+"小时"
    }
}
