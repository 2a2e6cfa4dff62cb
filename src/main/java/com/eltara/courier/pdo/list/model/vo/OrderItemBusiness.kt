/*
 * Customer-backed plat order item: uniqueId reuses cusId, orderType is fixed at 1, and the status
 * checks compare tabFlag with fixed strings.
 */
package com.eltara.courier.pdo.list.model.vo

data class OrderItemBusiness(
    val cusId: Long,
    val mktId: Long,
    val workerId: Long,
    val expCount: Int,
    val cusName: String?,
    val cusMobile: String?,
    val tabFlag: String?
) : IPlatOrderItem {
    override val uniqueId: Long
        get() = cusId
    override val orderType: Int
        get() = 1

    /**
     * A null or unrecognised tabFlag makes all three status checks return false.
     */
    fun isPayed(): Boolean {
        return tabFlag == "PAYED"
    }

    fun isReceived(): Boolean {
        return tabFlag == "GOT"
    }

    fun isPending(): Boolean {
        return tabFlag == "WAIT_GOT"
    }
}
