/*
 * Opens user authentication for an order and prefills the card number from the cached plaintext
 * when it can be used.
 */
package com.eltara.courier.order.view

import com.eltara.courier.base.cache.PlaintextDataCacheManager
import com.eltara.courier.order.model.vo.OrderDetailData

internal class SkipToAuthenticateAction(
    private val orderDetail: OrderDetailData,
    private val fragment: OrderDetailNewFragment
) : () -> Unit{

    override fun invoke() {
        val orderPlaintext = PlaintextDataCacheManager.INSTANCE.getOrderPlaintext(orderDetail.expid ?: "")
        // Only a non-empty number without '*' passes, so a masked number like 1101**** is passed
        // on as null.
        val cardNo = orderPlaintext?.cardno.takeIf {
            !it.isNullOrEmpty() && !it.contains("*")
        }
        fragment.openUserAuthActivity(false, cardNo)
    }
}
