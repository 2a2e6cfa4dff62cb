/*
 * Receives the coordinates found by a geocode search.
 */
package com.eltara.courier.amap.geo

interface GeoResultCb {
    fun onGPSResult(latitude:Double, longitude:Double)
}
