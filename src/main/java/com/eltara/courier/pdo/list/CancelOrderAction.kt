/*
 * Function object that takes an order item and forwards it unchanged to the fragment view model's
 * onCancelOrderClick.
 */
package com.eltara.courier.pdo.list

import com.eltara.courier.pdo.list.model.vo.PlatOrderItem

internal class CancelOrderAction(private val fragment: PlatOrderListFragment) :
        (PlatOrderItem) -> Unit {
    override fun invoke(it: PlatOrderItem) {
        fragment.viewModel.onCancelOrderClick(it)
    }
}
