/*
 * Describes one order's weight and price fields, all nullable except expid, and sums what is to be
 * collected. amountForCollection adds freight, otherFee and otherTotalPrice, counting each null as
 * zero; price, weight and priceMode play no part in it.
 */
package com.eltara.order.collection.model

import java.io.Serializable

data class InputWeightCollectionOrderData(
    val expid: Long = 0,
    val tradeTime: String? = null,
    val kuaidiCom: String? = null,
    val recName: String? = null,
    val sendName: String? = null,
    val freight: Double? = null,
    val weight: Double? = null,
    val otherFee: Double? = null,
    val recxzq: String? = null,
    val serviceType: String? = null,
    val price: Double? = null,
    val otherTotalPrice: Double? = null,
    val priceMode: String? = PRICE_MODE_AUTO
) : Serializable {

    /**
     * Example: freight 12.5, otherFee null and otherTotalPrice 3.0 give 15.5.
     */
    fun amountForCollection(): Double {
        val base = freight ?: 0.0
        val o = otherFee ?: 0.0
        val p = otherTotalPrice ?: 0.0
        return base + o + p
    }

    companion object {
        const val PRICE_MODE_AUTO = "AUTO"
        const val PRICE_MODE_MANUAL = "MANUAL"
    }
}
