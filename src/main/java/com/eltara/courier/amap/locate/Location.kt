/*
 * Holds one located address as province, city, county and detail text with lng and lat, joins
 * those parts into area or address strings, and wraps lat and lng, in that order, in a GCJ2WGS.
 */
package com.eltara.courier.amap.locate

import com.eltara.util.GCJ2WGS

data class Location(
    val province: String?,
    val city: String?,
    val county: String?,
    var cityCode: String?,
    val detailAddress: String?,
    val lng: Double,
    val lat: Double
) {
    fun getWGSLngLat(): GCJ2WGS {
        return GCJ2WGS(lat, lng)
    }

    fun getArea() = province + city + county
    fun getAddress() = province + city + county + detailAddress
}
