/*
 * Immutable value for one located place, whose text parts build display strings and whose
 * coordinates pass to GCJ2WGS latitude first.
 */
package com.eltara.courier.tools.locate

import com.eltara.util.GCJ2WGS

data class Location(
    val province: String?,
    val city: String?,
    val county: String?,
    val detailAddress: String?,
    val lng: Double,
    val lat: Double
) {
    fun getWGSLngLat(): GCJ2WGS = GCJ2WGS(lat, lng)
    /**
     * Parts join with no separator, and a null part appears as the text null.
     */
    fun getArea(): String = "$province$city$county"
    fun getAddress(): String = "$province$city$county$detailAddress"
}
