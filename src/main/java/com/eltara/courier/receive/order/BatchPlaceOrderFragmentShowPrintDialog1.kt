/*
 * Callback that points the fragment's batch print controller at the placed orders, routing its
 * print, protocol and VIP-problem listeners back into the fragment before showing it in batch
 * mode.
 */
package com.eltara.courier.receive.order

import com.eltara.courier.print.data.BTPrintProtocolData
import com.eltara.courier.receive.order.model.vo.PlaceOrderResponseInfo

internal class BatchPlaceOrderFragmentShowPrintDialog1(
    private val expIds: List<PlaceOrderResponseInfo>,
    private val fragment: BatchPlaceOrderFragment
) : Function1<BTPrintProtocolData?, Unit> {

    override fun invoke(data: BTPrintProtocolData?) {
        // Built once here, so every later click prints this same id list.
        val printIds = expIds.map { info -> info.expid.toString() }
        fragment.batchPrintController?.setOnClickListener {
            fragment.batchPrint(printIds)
        }
        fragment.batchPrintController?.setOnProtocolClickListener {
            fragment.showPrintProtocol()
        }
        fragment.batchPrintController?.setOnVipProblemListener {
            fragment.showVipProblem()
        }
        // Null data skips setting protocol data.
        data?.let { fragment.batchPrintController?.setPrintProtocolData(it) }
        fragment.batchPrintController?.setBatchMode(true)
        fragment.batchPrintController?.show(false)
    }
}
