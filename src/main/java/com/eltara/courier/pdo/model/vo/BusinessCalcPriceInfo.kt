/*
 * Serializable pair of a price and a count, both defaulting to zero.
 */
package com.eltara.courier.pdo.model.vo

import java.io.Serializable

data class BusinessCalcPriceInfo(
    var price: Double = 0.0,
    var count: Int = 0
): Serializable
