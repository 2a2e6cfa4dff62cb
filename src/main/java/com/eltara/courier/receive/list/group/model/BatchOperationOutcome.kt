package com.eltara.courier.receive.list.group.model

/**
 * 批量操作结果。
 */
data class BatchOperationOutcome(
    val removeResult: GroupOrdersRemoveResult? = null,
    val finishSelectionMode: Boolean = false,
    val needRemoteRefresh: Boolean = false
)
