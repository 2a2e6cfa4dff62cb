/*
 * Returns a route's locations, or an empty string when null.
 */
package com.eltara.delivery.ui

import com.eltara.delivery.model.AiMapRoute

internal object SmoothRouteLocations : (AiMapRoute) -> CharSequence {
    override fun invoke(route: AiMapRoute): CharSequence = route.locations ?: ""
}
