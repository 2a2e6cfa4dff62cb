/*
 * Holds a market's editable profile, with the address kept as separate region parts plus a detail
 * line and coordinates; being Serializable lets it go through Java serialization.
 */
package com.eltara.courier.market.model

import java.io.Serializable

data class UpdateMktInfo(
        /**
         * 手机号
         */
        var phone: String? = null,
        /**
         * 备注
         */
        var notice: String? = null,
        /**
         * 名字
         */
        var mktName: String? = null,
        var status: String? = null,
        /**
         * 省份
         */
        var province: String? = null,
        /**
         * 市
         */
        var city: String? = null,
        /**
         * 县（区）
         */
        var county: String? = null,
        /**
         * 街道
         */
        var street: String? = null,
        /**
         * 详细地址
         */
        var detailAddress: String? = null,

        var latitude: Double = 0.0,
        var longitude: Double = 0.0,
        var subArea: String? = null
) : Serializable {
    /**
     * Joins the region parts with no separators and treats null as empty: province "A", city null,
     * county "C", street "D" gives "ACD", and all null gives an empty string.
     */
    fun getPrefixAddress(): String {
        return StringBuilder().apply {
            append(province ?: "")
            append(city ?: "")
            append(county ?: "")
            append(street ?: "")
        }.toString()
    }

    /**
     * Works like getPrefixAddress with detailAddress appended; MarketService sends this string as
     * the address field.
     */
    fun getFullAddress(): String {
        return StringBuilder().apply {
            append(province ?: "")
            append(city ?: "")
            append(county ?: "")
            append(street ?: "")
            append(detailAddress ?: "")
        }.toString()
    }
}
