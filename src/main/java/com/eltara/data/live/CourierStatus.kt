package com.eltara.data.live

/**
 * copy() resets badServiceCloseType and badServiceReason to defaults, and equals ignores them.
 */
data class CourierStatus(
    /**
     * 个人揽件状态
     */
    val personalStatus: Int,
    /**
     * 品牌揽件状态
     */
    val businessStatus: Int
) {
    /**
     * 业务关闭类型
     */
    var badServiceCloseType = 0
    /**
     * 业务关闭原因说明
     */
    var badServiceReason: String? = null

    /** The order-taking state of the courier's own (personal) service. */
    val status: Int
        get() = personalStatus
}
