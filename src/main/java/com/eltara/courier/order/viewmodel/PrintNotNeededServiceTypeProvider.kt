package com.eltara.courier.order.viewmodel

/**
 * Supplies a fixed array of four carrier identifiers on each call.
 */
internal object PrintNotNeededServiceTypeProvider : () -> Array<String> {
    override fun invoke(): Array<String> =
            arrayOf("tnt", "fedex", "ups", "dhl")
}
