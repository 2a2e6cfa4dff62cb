/*
 * Holds one price share entry as a Serializable record; every field has a default, so an empty
 * instance can be built.
 */
package com.eltara.courier.brand.bean

import java.io.Serializable

data class PriceShareManageData(
        var id: Long = 0L,
        var schemeId: Long = 0L,
        var status: Int = 0,
        var kuaidiCom: String = "",
        var serviceType: String =  "",
        var firstPrice: Double =  0.0,
        var overPrice: Double = 0.0
) : Serializable
