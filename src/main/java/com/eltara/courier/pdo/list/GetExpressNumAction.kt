/*
 * Function object that takes an order item and forwards it unchanged to the fragment view model's
 * onGetExpressNumClick.
 */
package com.eltara.courier.pdo.list

import com.eltara.courier.pdo.list.model.vo.PlatOrderItem

internal class GetExpressNumAction(private val fragment: PlatOrderListFragment) :
        (PlatOrderItem) -> Unit {
    override fun invoke(it: PlatOrderItem) {
        fragment.viewModel.onGetExpressNumClick(it)
    }
}
