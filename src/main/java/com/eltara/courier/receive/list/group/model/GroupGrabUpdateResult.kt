/*
 * Holds the updated group IDs; isEmpty is true for the default empty list.
 */
package com.eltara.courier.receive.list.group.model

/**
 * 抢单更新结果，包含被更新的快递组 ID。
 */
data class GroupGrabUpdateResult(
    val updatedGroupIds: List<String> = emptyList()
) {
    val isEmpty: Boolean get() = updatedGroupIds.isEmpty()
}
