package com.eltara.mine.vip.model

import java.io.Serializable

/**
 * 积分兑换VIP会员回参
 */
data class VipPointExchangeData(
    var code: String? = null,
    var usedPoint: Long = 0,
    var remainPoints: Long = 0,
    var vipType: Int = 0,
    var endTime: String? = null
) : Serializable
