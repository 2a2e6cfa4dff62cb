/*
 * One unpaid order inside a customer row; every field is nullable and defaults to null.
 */
package com.eltara.order.overdue.model

import java.io.Serializable

data class OverdueOrderDetailData(
    val expid: Long? = null,//	订单编号
    val tradeTime: String? = null,//	交易时间
    val kuaidiCom: String? = null,
    val recName: String? = null,//	收件人
    val sendName: String? = null,//寄件人
    val price: String? = null,//	订单金额
    val sendPhone: String? = null,//寄件人手机

    ) : Serializable
