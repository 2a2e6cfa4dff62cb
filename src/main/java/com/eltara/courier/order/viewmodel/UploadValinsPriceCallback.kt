/*
 * Callback for a price query made after a valins upload. Freight, visitfee and transfee take the
 * queried value only where the order's current value reads as 0.0; otherwise null is passed.
 * valinspay is null for platform valins orders.
 */
package com.eltara.courier.order.viewmodel

import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.order.model.vo.QueryPriceData

internal class UploadValinsPriceCallback(private val model: OrderDetailViewModel) :
    (QueryPriceData) -> Unit {
    override fun invoke(it: QueryPriceData) {
        // For example, freight "0" with a queried price of 12.5 gives 12.5, while freight "8"
        // gives null. A null or non-positive queried price also gives null.
        val newFreight =
            if (model.orderDetail?.freight.toDouble(0.0) == 0.0 && (it.price
                    ?: 0.0) > 0.0
            ) it.price else null
        model.updatePriceAfterQuery(
            false,
            newFreight,
            if (model.orderDetail?.checkIsPlatformValins() == true) null else it.valinspay,
            if (model.orderDetail?.visitfee.toDouble(0.0) == 0.0
            ) it.visitfee else null,
            if (model.orderDetail?.transfee.toDouble(0.0) == 0.0) it.transfee else null
        )
    }
}
