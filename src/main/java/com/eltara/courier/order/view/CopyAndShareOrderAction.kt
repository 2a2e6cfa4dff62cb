/*
 * Click action that syncs plaintext into the order detail, builds the order text, copies it to the
 * clipboard and opens a share of the same text to the WEIXIN platform.
 */
package com.eltara.courier.order.view

import com.eltara.share.base.SharePlatform
import com.eltara.share.base.ShareManager

internal class CopyAndShareOrderAction(private val fragment: PaidOrderDetailFragment) : () -> Unit {
    override fun invoke() {
        // Runs before buildOrderInfoForCopy, so the text is built from the order detail after the
        // sync.
        fragment.viewModel.syncPlaintextToOrderDetail()
        val orderInfoTxt = fragment.viewModel.buildOrderInfoForCopy()
        fragment.viewModel.copyContentToClipboard(fragment.requireContext(), orderInfoTxt, "订单信息")
        ShareManager.instance.shareText(fragment.requireActivity(), arrayOf(SharePlatform.WEIXIN), orderInfoTxt, null)
    }
}
