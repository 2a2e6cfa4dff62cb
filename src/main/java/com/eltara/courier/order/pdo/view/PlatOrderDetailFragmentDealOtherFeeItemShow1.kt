/*
 * Reacts to an edited other-fee string in one of two ways: it shows the negated amount in the fee
 * item, or it hands the string to the view model and recalculates the total.
 */
package com.eltara.courier.order.pdo.view

import com.eltara.courier.base.ext.checkValueEffective
import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.order.model.vo.OrderDetailData

private class PlatOrderDetailFragmentDealOtherFeeItemShow1(
    private val orderDetail: OrderDetailData,
    private val fragment: PlatOrderDetailFragment,
) : (String) -> Unit {

    override fun invoke(it: String) {
        // Example: "5" with checkIsBetterSend true is shown as "-5.0", and the view model is not
        // updated.
        if (orderDetail.checkIsBetterSend() && it.checkValueEffective() && it.toDouble(0.0) > 0) {
            fragment.viewBind.orderDetailItemOtherFee.setItemContent(
                (it.toDouble(0.0) * -1).toString()
            )
        } else {
            // The fee is stored before calcPriceTotal runs, so the recalculated total includes it.
            fragment.viewModel.updateOtherFee(it)
            fragment.viewModel.calcPriceTotal(true, true)
        }
    }

}
