/*
 * Cashback figures: amounts are nullable strings, while active and today's count are integers.
 */
package com.eltara.courier.mine.bean

data class DispatchInvite(
    val active: Int,
    /**激活可返现金额*/
    val cashBack: String?,
    /**今日可返次数*/
    val cashBackTodayCount: Int,
    /**返现总额*/
    val cashBackTotal: String?,
    /**待领取返现总金额*/
    val cashBackWait: String?
)
