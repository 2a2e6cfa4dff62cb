/*
 * Kotlin data class, so the constructor fields drive equals, hashCode, toString and copy, and
 * fullAddress, declared in the body, is left out of all of them. The derived properties read the
 * stored fields on every call, so they always follow the current values. For example, province "A"
 * and street "B" with an empty city and county give fullArea "AB".
 */
package com.eltara.courier.newcourier.module.dispatch.api

import java.io.Serializable

/**
 * The station (service outlet) the courier runs for one express company: its name, phone and
 * address, the company codes (kuaidicom, comma separated for several) and, for some companies,
 * the manager, operator and position codes. status 1 means the station is open for the company.
 */
data class StationInfo(
    var kuaidicom: String? = null,
    var stationName: String? = null,
    var mobile: String? = null,
    var province: String = "",
    var city: String = "",
    var county: String = "",
    var street: String = "",
    var address: String? = null,
    var empMngCode: String? = null,
    var operateCode: String? = null,
    var positionCode: String? = null,
    var status: Int = 0
) : Serializable {

    /** The full address the server keeps; a copy() does not carry it, callers set it again. */
    var fullAddress: String = ""

    /**
     * Any status other than 1, the default 0 included, reads as not open.
     */
    val isStatusOpen: Boolean
        get() = status == 1

    /** Province, city, county and street joined, empty when none is known. */
    val fullArea: String
        get() = "$province$city$county$street"

    /** The house-number part of the address. */
    val addressDetail: String?
        get() = address
}
