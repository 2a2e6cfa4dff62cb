/*
 * Describes one transfer record. Its state comes from the numeric status code, and whether the
 * transfer crosses markets comes from comparing the two market ids.
 */
package com.eltara.courier.pdo.list.model.vo

import java.util.Date

/**
 *  ## 转件记录
 */
data class TransferInfo(
    val status: Int,
    val name: String?,
    val dbid: Long, //转件方marketId
    val fdbid: Long,
    val courierid: Long, //转件方workerId
    val fcourierid: Long,
    val createTime: Date?,
    val endTime: Date?
) {
    /**
     * 转件成功
     */
    fun isTransSuccess(): Boolean {
        // Only statuses 4, 0 and -2 are recognised, so any other value makes all three status
        // checks return false.
        return this.status == 4
    }

    /**
     * 正在转件
     */
    fun isTransferring(): Boolean {
        return this.status == 0
    }

    /**
     * 转件失败
     */
    fun isTransFailed(): Boolean {
        return this.status == -2
    }

    /**
     * 跨网点转件
     */
    fun isDiffMarket(): Boolean {
        // This is always the exact opposite of isSameMarket. For example, dbid 12 and fdbid 12
        // count as the same market.
        return this.dbid != this.fdbid
    }

    /**
     * 网点内转件
     */
    fun isSameMarket(): Boolean {
        return this.dbid == this.fdbid
    }
}
