/*
 * Supplies a fixed array of five carrier identifiers on each invocation.
 */
package com.eltara.courier.order.viewmodel

internal object ChangeFreightNotNeedPriceProvider : () -> Array<String> {
    override fun invoke(): Array<String> {
        return arrayOf("debangwuliu", "dhl", "tnt", "ups", "fedex")
    }
}
