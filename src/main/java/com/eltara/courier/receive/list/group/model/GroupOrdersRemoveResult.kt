/*
 * Result of removing orders: groups dropped whole and groups changed in part.
 */
package com.eltara.courier.receive.list.group.model

data class GroupOrdersRemoveResult(
    val removedGroupIds: List<String> = emptyList(),
    val partialUpdates: List<GroupPartialOrderRemoval> = emptyList(),
) {
    /**
     * True only when both lists are empty, as with the defaults.
     */
    fun isEmpty(): Boolean = removedGroupIds.isEmpty() && partialUpdates.isEmpty()
}
