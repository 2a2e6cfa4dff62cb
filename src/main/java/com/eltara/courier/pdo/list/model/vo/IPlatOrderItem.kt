package com.eltara.courier.pdo.list.model.vo

/**
 * @desc 个人|商家统一 单个item
 */
interface IPlatOrderItem {
    val orderType: Int // 0 个人， 1商家
    val uniqueId: Long // 商家 ->cusId ,个人 ->orderId

    /**
     * An orderType other than 0 or 1 is neither personal nor business.
     */
    companion object {
        fun isSameType(lhv: IPlatOrderItem, rhv: IPlatOrderItem) =
            lhv.orderType == rhv.orderType

        fun isPersonal(order: IPlatOrderItem) = order.orderType == 0

        fun isBusiness(order: IPlatOrderItem) = order.orderType == 1
    }
}
