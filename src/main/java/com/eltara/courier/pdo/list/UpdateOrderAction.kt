/*
 * Function object that takes an order item and hands it unchanged to the fragment view model's
 * updateOrder.
 */
package com.eltara.courier.pdo.list

import com.eltara.courier.pdo.list.model.vo.PlatOrderItem

internal class UpdateOrderAction(private val fragment: PlatOrderListFragment) :
        (PlatOrderItem) -> Unit {
    override fun invoke(it: PlatOrderItem) {
        fragment.viewModel.updateOrder(it)
    }
}
