/*
 * Groups VIP payment options into one mutable Serializable value that has a default for every
 * field.
 */
package com.eltara.mine.vip.model

import java.io.Serializable

/**
 * Only orderType and usedPoint have non-null defaults, 1 and false; all other fields start as
 * null.
 */
data class VipPayParams(
    var payway: String? = null,
    var paidPackage: String? = null,
    var orderType: Int = 1,
    var source: String? = null,
    var quitUrl: String? = null,
    var tradeType: String? = null,
    var openId: String? = null,
    // 是否使用积分
    var usedPoint: Boolean = false
) : Serializable
