/*
 * Carries nullable operation details, including a count and a net code that typeName turns into a
 * display label.
 */
package com.eltara.courier.market.customer.model.bean

import java.io.Serializable

data class OperateDescription(
    val customerName: String?,
    val contact: String?,
    val net: String?, // "pinduoduo":"拼多多面单", "taobao":"淘宝面单", "douyin":"抖音面单", "jd":"京东面单","cainiao":"菜鸟面单",
    val tbNet: String?,
    val partnerName: String?,
    val com: String?,
    val partnerId: String?,
    val limitType: String?,
    val count: Number?,
) : Serializable {
    /**
     * Has no backing field, so it is left out of equals and serialization; a null or unlisted net
     * yields 网点面单.
     */
    val typeName
        get() = when (net) {
            "douyin" -> "抖音面单"
            "taobao" -> "淘宝面单"
            "pinduoduo" -> "拼多多面单"
            "jd" -> "京东面单"
            "cainiao" -> "菜鸟面单"
            else -> "网点面单"
        }
}
