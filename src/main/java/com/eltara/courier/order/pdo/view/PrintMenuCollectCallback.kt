/*
 * Passes each OrderCollectQuicklyInfo unchanged to the fragment view model's collectMoneyCheck,
 * where any checking happens.
 */
package com.eltara.courier.order.pdo.view

import com.eltara.courier.order.model.vo.OrderCollectQuicklyInfo

// 打印菜单收款回调
internal class PrintMenuCollectCallback(
    private val fragment: PlatOrderDetailFragment
) : (OrderCollectQuicklyInfo) -> Unit {
    /**
     * No filtering here; every received info triggers a check.
     */
    override fun invoke(info: OrderCollectQuicklyInfo) {
        fragment.viewModel.collectMoneyCheck(info)
    }
}
