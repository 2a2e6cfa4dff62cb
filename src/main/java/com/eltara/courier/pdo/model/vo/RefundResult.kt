package com.eltara.courier.pdo.model.vo

import java.io.Serializable

/**
 * The fee is a string in fen, so "150" is 1.50 yuan. The class is Serializable, so added fields
 * must be serializable too.
 */
data class RefundResult(
    //退款金额单位分
    val refundFee: String,
    //source:来源，有三种 取消成交退款：cancelTrading  转包厢退款：changeCubicle  发货退款：delivery
    val source :String
):Serializable
