package com.eltara.courier.receive.list.group.model

/**
 * 展开/收起分组的结果：分组 key、切换后的状态和该分组；展开时插入的运单行取自 [orders]。
 */
data class GroupExpandToggleResult(
    val uniqueId: String,
    val expanded: Boolean,
    val group: GroupOrderData
) {
    /**
     * The group's orders, empty when it has none.
     */
    val orders: List<GroupOrderListData> get() = group.orders ?: emptyList()
}
