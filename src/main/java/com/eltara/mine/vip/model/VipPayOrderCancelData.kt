/*
 * Serializable result of cancelling a VIP order; both fields default to zero.
 */
package com.eltara.mine.vip.model

import java.io.Serializable

data class VipPayOrderCancelData(
    var orderId: Long = 0,
    /**
     * 恢复的积分数。
     */
    var restoredPoints: Int = 0
) : Serializable
