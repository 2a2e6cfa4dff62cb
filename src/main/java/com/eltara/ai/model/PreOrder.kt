/*
 * Holds one shipping pre-order's recipient and sender addresses, parcel weight, carrier, pricing,
 * discount and coupon details as nullable mutable properties, so any subset can be filled in and
 * the whole object can be passed through Java serialization.
 */
package com.eltara.ai.model

import java.io.Serializable

/**
 * Because every parameter defaults to null, the class can be built with no arguments. Equality,
 * hashing and copy() cover all these properties, and every field type here is String or Double,
 * both serializable.
 */
data class PreOrder(
        var cargo: String? = null,
        var recName: String? = null,
        var recPhone: String? = null,
        var recProvince: String? = null,
        var recCity: String? = null,
        var recDistrict: String? = null,
        var recAddr: String? = null,

        var com: String? = null,

        var sendName: String? = null,
        var sendPhone: String? = null,
        var sendProvince: String? = null,
        var sendCity: String? = null,
        var sendDistrict: String? = null,
        var sendAddr: String? = null,
        var weight: Double? = null,
        var orderType: String? = null,
        var totalprice: Double? = null,
        var comName: String? = null,
        var arriveTipsDate: String? = null,
        var priceInfo: String? = null,
        var discountsId: String? = null,
        var discountsAmount: Double? = null,
        var couponId: String? = null,
        var couponPrice: Double? = null,
        var sign: String? = null,

        var serviceType: String? = null,
        var expid: String? = null,
        var firstPrice: Double? = null,
        var overPrice: Double? = null,
        var overPricePerKg: Double? = null,
        var raddrid: String? = null,
        var saddrid: String? = null,
        var overWeight: Double? = null,
        var picurl: String? = null,
        var doorTime: String? = null,
        var customerId: String? = null,
        var subsidy: String? = null //补贴信息
) : Serializable
