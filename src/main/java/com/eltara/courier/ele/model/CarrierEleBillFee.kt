/*
 * Serializable holder of two nullable Double amounts, each defaulting to 0.0.
 */
package com.eltara.courier.ele.model

import java.io.Serializable

data class CarrierEleBillFee(
        val jjjBalance: Double? = 0.0,
        val fixedPrice: Double? = 0.0
) : Serializable
