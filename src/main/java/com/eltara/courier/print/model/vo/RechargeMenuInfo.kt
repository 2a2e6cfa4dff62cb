/*
 * Serializable holder for one recharge menu entry; every field is a nullable var that defaults to
 * an empty string or zero.
 */
package com.eltara.courier.print.model.vo

import java.io.Serializable

data class RechargeMenuInfo(
    /**
     * 名称
     */
    var name: String? = "",
    /**
     * 价格
     */
    var price: Double? = 0.0,
    /**
     * 备注
     */
    var desc: String? = "",
    var tag: String? = "",
    var count: Int? = 0,
    var openLength: Int? = 0,
    /**
     * 重量
     */
    var weight: Int? = 0,
    var cnPackageCode: String? = ""
) : Serializable
