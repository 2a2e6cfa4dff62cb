/*
 * Syncs plaintext into the order, builds the order text, copies it to the clipboard and then
 * offers it for sharing on the WEIXIN platform only.
 */
package com.eltara.courier.order.view

import com.eltara.share.base.ShareManager
import com.eltara.share.base.SharePlatform

internal class CopyAndShareOrderInfo(private val fragment: OrderDetailNewFragment) : () -> Unit {

    override fun invoke() {
        // This runs before the text is built, so anything it syncs into the order detail can
        // appear in the copied text.
        fragment.viewModel.syncPlaintextToOrderDetail()
        val text = fragment.viewModel.buildOrderInfoForCopy()
        fragment.viewModel.copyContentToClipboard(fragment.requireContext(), text, "订单信息")
        //分享
        ShareManager.instance.shareText(fragment.requireActivity(), arrayOf(SharePlatform.WEIXIN), text, null)
    }
}
