package com.eltara.delivery.model

import java.io.Serializable

/**
 * A recommended receiver address of the delivery map: its area (xzqName) and detail address.
 */
data class ExpressRoute(
    var xzqName: String? = null,
    var detailAddress: String? = null
) : Serializable
