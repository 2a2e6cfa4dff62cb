/*
 * Represents one business customer's entry in the order list. It implements IPlatOrderItem with a
 * fixed business type and uses the customer id as its key. It also carries an optional search
 * keyword and checks that tell which tab the entry belongs to.
 */
package com.eltara.courier.pdo.list.model.vo

data class BusinessOrderItem(
    val cusId: Long,
    val mktId: Long,
    val workerId: Long,
    val expCount: Int,
    val cusName: String?,
    val cusMobile: String?,
    val tabFlag: String?,
    val waitGotCount: Int,
    val gotCount: Int,
    val payCount: Int
) : IPlatOrderItem {
    /**
     * Always 1, which is the value IPlatOrderItem.isBusiness tests for.
     */
    override val orderType: Int
        get() = 1
    /**
     * Taken from cusId, so two items for the same customer share one id.
     */
    override val uniqueId: Long
        get() = cusId
    var keyword: String? = null
        get() {
            // Reads as an empty string when unset or set to null, while the stored field stays
            // null.
            return field ?: ""
        }

    /**
     * 是否已收件
     */
    fun isReceived(): Boolean {
        // Each tab check is an exact, case-sensitive match on tabFlag, so a null or unknown flag
        // makes all four return false.
        return this.tabFlag == "GOT"
    }

    /**
     * 是否待收件
     */
    fun isPending(): Boolean {
        return this.tabFlag == "WAIT_GOT"
    }

    /**
     * 已交件的
     */
    fun isPayed(): Boolean {
        return this.tabFlag == "PAYED"
    }

    /**
     * 全部
     */
    fun isAll(): Boolean {
        return this.tabFlag == "ALL"
    }
}
