/*
 * Flattens a list of groups into header, order and footer rows for a multi-type adapter. from()
 * walks the groups in order and emits a Header for each one. It then adds that group's Order rows
 * only when the group's uniqueId is in expandedKeys, and closes with a Footer. Every row keeps its
 * GroupOrderData, and getItemType maps each subclass to one of the three type constants.
 */
package com.eltara.courier.receive.list.group.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eltara.courier.receive.list.group.util.isRob

/**
 * 列表项 UI 状态封装，提供展开态与数据多类型的统一接口。
 */
sealed class GroupListItem : MultiItemEntity {

    data class Header(
        val group: GroupOrderData,
        var expanded: Boolean = false
    ) : GroupListItem() {

        override fun getItemType(): Int = TYPE_HEADER

        val orders: List<GroupOrderListData>
            get() = group.orders ?: emptyList()
    }

    data class Order(
        val order: GroupOrderListData,
        val group: GroupOrderData
    ) : GroupListItem() {

        override fun getItemType(): Int = TYPE_ORDER
    }

    /**
     * hasPendingGrab defaults to true when any order of the group fails isRob; from() passes the
     * same expression explicitly.
     */
    data class Footer(val group: GroupOrderData, val hasPendingGrab: Boolean = group.orders.orEmpty().any { !it.isRob() }) : GroupListItem() {

        override fun getItemType(): Int = TYPE_FOOTER

        val orders: List<GroupOrderListData>
            get() = group.orders ?: emptyList()
    }

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_ORDER = 2
        const val TYPE_FOOTER = 3

        fun from(groups: List<GroupOrderData>?, expandedKeys: Set<String> = emptySet()): ArrayList<GroupListItem> {
            val items = ArrayList<GroupListItem>()
            // A null groups list returns an empty ArrayList.
            groups?.forEach { group ->
                val key = group.uniqueId ?: ""
                val expanded = key in expandedKeys

                // 1. Header
                items.add(Header(group, expanded))

                // 2. Orders (如果展开)
                if (expanded) {
                    group.orders?.forEach { order ->
                        items.add(Order(order, group))
                    }
                }

                // 3. Footer
                items.add(Footer(group, group.orders.orEmpty().any { !it.isRob() }))
            }
            return items
        }
    }
}
