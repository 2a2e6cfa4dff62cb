package com.eltara.courier.pdo.model.vo

/**
 *    desc   : 待经手的订单的用户
 */
data class WaitRecOrderUser(
        val sendName: String?,
        val sendMobile: String?,
        val orderCount: Int,
        val expId: Long
)
