/*
 * Maps list-loading states onto the empty view: a loading indicator while running, and on failure
 * or success a message with a button that asks the view model to reload the list. Any other status
 * leaves the view unchanged.
 */
package com.eltara.courier.mine.view.month

import com.eltara.courier.base.arch.result.NetworkState
import com.eltara.courier.base.arch.result.Status
import com.eltara.courier.base.widget.EmptyView

internal class EmptyStateObserver(val emptyView: EmptyView, val owner: CustPotentialActivity) : Function1<NetworkState, Unit> {
    override fun invoke(it: NetworkState) {
        when(it.status) {
            Status.RUNNING -> emptyView.show(true)
            Status.FAILED -> emptyView.show(false, "加载失败", null, "点击重试") { owner.viewModel.refreshPotentialCustList() }
            Status.SUCCESS -> emptyView.show(false, "您还没有潜在客户~~", null, "点击刷新") {
                owner.viewModel.refreshPotentialCustList()
            }
            else -> {}
        }
    }
}
