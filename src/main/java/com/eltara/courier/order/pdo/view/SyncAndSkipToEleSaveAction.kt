/*
 * Runs the view model's syncPlaintextToOrderDetail and then the fragment's skipToEleSave, in that
 * order, on every invocation.
 */
package com.eltara.courier.order.pdo.view

internal class SyncAndSkipToEleSaveAction(
    private val fragment: PlatPaidOrderDetailFragment
) : () -> Unit {
    // 同步明文到订单详情
    override fun invoke() {
        fragment.viewModel.syncPlaintextToOrderDetail()
        fragment.skipToEleSave()
    }
}
