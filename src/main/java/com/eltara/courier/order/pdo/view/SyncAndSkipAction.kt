/*
 * Action that syncs plaintext into the order detail, then calls the fragment's skipToEleSave, in
 * that order.
 */
package com.eltara.courier.order.pdo.view

internal class SyncAndSkipAction(
    private val fragment: PlatOrderDetailFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.syncPlaintextToOrderDetail()
        fragment.skipToEleSave()
    }
}
