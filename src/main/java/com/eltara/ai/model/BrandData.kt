/*
 * Holds optional brand contact, pricing, weight, discount and coupon details for serialization.
 * Every field defaults to null, so any subset can be filled.
 */
package com.eltara.ai.model

import java.io.Serializable

/**
 * Prices are typed differently: totalprice, overPrice and firstPrice are Number, while
 * couponPrice, discountsAmount and overPricePerKg are String. Callers must handle both types.
 */
data class BrandData(
    var address: String? = null,
    var phone: String? = null,
    var logo: String? = null,
    var com: String? = null,
    var name: String? = null,
    var eventKey: String? = null,
    var event: String? = null,
    var tag: String? = null,
    var tips: String? = null,
    var totalAvg: String? = null,
    var totalprice: Number? = null,
    var weight: Int? = null,
    var overPrice: Number? = null,
    var sign: String? = null,
    var discountsId: String? = null,
    var couponId: Number? = null,
    var type: String? = null,
    var firstPrice: Number? = null,
    var priceInfo: String? = null,
    var discountsAmount: String? = null,
    var couponPrice: String? = null,
    var overPricePerKg: String? = null,
    var overWeight: Int? = null
) : Serializable
