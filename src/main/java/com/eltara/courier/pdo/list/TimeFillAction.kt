/*
 * Time-selection callback that sends the order's expid and the chosen time string to the
 * fragment's view model.
 */
package com.eltara.courier.pdo.list

import com.eltara.courier.pdo.list.model.vo.PlatOrderItem

/**
 * 已填写过时间则更新，否则填写时间
 */
internal class TimeFillAction(
        private val order: PlatOrderItem,
        private val fragment: PlatOrderListFragment
) : (String, Boolean) -> Unit {
    override fun invoke(time: String, fromWay: Boolean) {
        if (order.hadTimeFilled()) {
            fragment.viewModel.updateTime(order.expid, time)
        } else {
            // fromWay reaches only fillTime; the update path drops it.
            fragment.viewModel.fillTime(order.expid, time, fromWay)
        }
    }
}
