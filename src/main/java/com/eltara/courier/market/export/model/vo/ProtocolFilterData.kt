/*
 * Serializable, mutable id-and-name pair with zero and empty defaults.
 */
package com.eltara.courier.market.export.model.vo

import java.io.Serializable

data class ProtocolFilterData constructor(
    var id: Long = 0,
    var name: String? = ""
) : Serializable
