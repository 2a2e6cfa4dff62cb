/*
 * Returns a fixed array of four carrier identifiers on every call.
 */
package com.eltara.courier.order.viewmodel

internal object GetNumberUnableProvider : () -> Array<String> {
    override fun invoke(): Array<String> {
        return arrayOf("tnt", "fedex", "ups", "dhl")
    }
}
