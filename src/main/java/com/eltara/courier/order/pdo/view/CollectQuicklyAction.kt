/*
 * Action that picks the collection path by whether it was given quick-collect info.
 */
package com.eltara.courier.order.pdo.view

import com.eltara.courier.order.model.vo.OrderCollectQuicklyInfo

/**
 * 快速收款操作
 */
internal class CollectQuicklyAction(
    private val info: OrderCollectQuicklyInfo?,
    private val fragment: PlatOrderDetailFragment,
) : () -> Unit {
    override fun invoke() {
        // With info it goes to dealOrderCollectQuickly; without it, dealOrderCollectMoney(false)
        // handles the collection instead.
        if (info != null) {
            fragment.viewModel.dealOrderCollectQuickly(info)
        } else {
            fragment.viewModel.dealOrderCollectMoney(false)
        }
    }
}
