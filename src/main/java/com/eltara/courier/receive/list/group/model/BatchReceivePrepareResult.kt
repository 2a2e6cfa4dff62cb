package com.eltara.courier.receive.list.group.model

/**
 * 批量 receive 的准备结果，封装要处理的组 ID 与待处理运单数量。
 */
data class BatchReceivePrepareResult(
    val groupUniqueId: String,
    val pendingExpIds: List<String>
) {
    /**
     * Derived from pendingExpIds on every read, so it always matches the list.
     */
    val pendingCount: Int get() = pendingExpIds.size
}
