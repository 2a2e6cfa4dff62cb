/*
 * Passes the collect-money info from the batch print popup to the view model's collection check.
 */
package com.eltara.courier.order.view

import com.eltara.courier.order.model.vo.OrderCollectQuicklyInfo

/**
 * 批量打印弹窗，点击收款
 *
 */
internal class PrintMenuCollectCallback(private val fragment: OrderDetailNewFragment) : (OrderCollectQuicklyInfo)-> Unit {

    override fun invoke(it: OrderCollectQuicklyInfo) {
        fragment.viewModel.collectMoneyCheck(it)
    }
}
