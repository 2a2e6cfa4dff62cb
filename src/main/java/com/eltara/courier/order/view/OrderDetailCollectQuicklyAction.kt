/*
 * Runs quick collection when quick-collect info was supplied; otherwise it falls back to the view
 * model's plain money collection path.
 */
package com.eltara.courier.order.view

import com.eltara.courier.order.model.vo.OrderCollectQuicklyInfo

internal class OrderDetailCollectQuicklyAction(
    private val info: OrderCollectQuicklyInfo?,
    private val fragment: OrderDetailNewFragment,
) : () -> Unit {
    override fun invoke() {
        if (info != null) fragment.viewModel.dealOrderCollectQuickly(info)
        else fragment.viewModel.dealOrderCollectMoney()
    }
}
