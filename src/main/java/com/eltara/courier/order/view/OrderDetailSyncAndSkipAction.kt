/*
 * Syncs plaintext data into the order detail first, then calls the fragment's skipToEleSave, so
 * the order detail is current before the skip.
 */
package com.eltara.courier.order.view

internal class OrderDetailSyncAndSkipAction(
    private val fragment: OrderDetailNewFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.syncPlaintextToOrderDetail()
        fragment.skipToEleSave()
    }

}
