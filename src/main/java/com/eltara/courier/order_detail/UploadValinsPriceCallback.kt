/*
 * Callback for a price query that forwards to updatePriceAfterQuery only the fees the order does
 * not already have.
 */
package com.eltara.courier.order_detail

import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.order.model.vo.QueryPriceData

class UploadValinsPriceCallback(private val vm: OrderOperationVM) : Function1<QueryPriceData, Unit> {
    override fun invoke(it: QueryPriceData) {
        // Each stored fee is parsed with 0.0 as fallback. A zero or unparsable value means the
        // queried amount is used; otherwise null is passed.
        val freeOrderPrice = if (vm.orderDetail?.freight.toDouble(0.0) == 0.0) {
            // A queried price that is null or not above 0.0 becomes null.
            it.price.takeIf { price -> (price ?: 0.0) > 0.0 }
        } else null
        val valinspay = if (vm.orderDetail?.checkIsPlatformValins() == true) {
            null
        } else {
            it.valinspay
        }
        val freeGuideDistance = if (vm.orderDetail?.visitfee.toDouble(0.0) == 0.0) {
            it.visitfee
        } else null
        val freeInsuredPrice = if (vm.orderDetail?.transfee.toDouble(0.0) == 0.0) {
            it.transfee
        } else null
        vm.updatePriceAfterQuery(false, freeOrderPrice, valinspay, freeGuideDistance, freeInsuredPrice)
    }
}
