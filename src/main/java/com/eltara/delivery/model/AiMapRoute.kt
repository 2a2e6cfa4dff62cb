/*
 * Describes one route segment of a map estimate: start and end coordinate strings, a locations
 * string and state flags.
 */
package com.eltara.delivery.model

import java.io.Serializable

class AiMapRoute : Serializable {
    var start_location: String? = null //起点经纬度
    var end_location: String? = null //终点经纬度
    var locations: String? = null
    var smooth = false
    var hasPast = false
    var isDetailRoute = false
    var isDeliveryState = false
    var isDistributionInSameCity: Boolean? = null
}
