/*
 * Waits briefly, queries freight prices for the courier, address and weight, and writes the first
 * usable price into the dialog's freight field.
 */
package com.eltara.courier.receive.order

import com.eltara.courier.base.ext.toDouble
import com.eltara.courier.receive.pay.model.service.PayService

import kotlinx.coroutines.delay

internal suspend fun queryFreightPrice(kuaidicom: String, recAddr: String, weight: String, dialog: GoodInfoConfirmDialog) {
    delay(200)
    val list = PayService.queryPriceSimple(kuaidicom, recAddr, weight, dialog.priceQueryService)
    val price = list.firstOrNull()?.price
    // A missing, empty or zero price leaves the field untouched, so a first price of "0" returns
    // early.
    if (price.isNullOrEmpty() || price.toDouble(0.0) == 0.0) return
    dialog.viewBind.edtFreight.setText(price)
}
