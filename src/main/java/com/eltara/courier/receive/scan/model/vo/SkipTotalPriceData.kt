/*
 * Serializable Double totals, priceTotal plus freightTotal, valinspayTotal, visitfeeTotal,
 * transfeeTotal and otherfeeTotal, each defaulting to 0.0.
 */
package com.eltara.courier.receive.scan.model.vo

import java.io.Serializable

data class SkipTotalPriceData(
    var priceTotal: Double = 0.0,
    var freightTotal: Double = 0.0,
    var valinspayTotal: Double = 0.0,
    var visitfeeTotal: Double = 0.0,
    var transfeeTotal: Double = 0.0,
    var otherfeeTotal: Double = 0.0
) : Serializable
