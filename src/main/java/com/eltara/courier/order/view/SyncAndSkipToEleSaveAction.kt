/*
 * Click action that syncs plaintext into the order detail before calling the fragment's
 * skipToEleSave.
 */
package com.eltara.courier.order.view

internal class SyncAndSkipToEleSaveAction(private val fragment: PaidOrderDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.syncPlaintextToOrderDetail()
        fragment.skipToEleSave()
    }
}
