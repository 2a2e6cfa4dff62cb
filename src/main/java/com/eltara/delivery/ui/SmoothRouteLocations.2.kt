package com.eltara.delivery.ui

import com.eltara.delivery.model.AiMapRoute

private object SmoothRouteLocations : (AiMapRoute) -> CharSequence {
    /**
     * Null locations become an empty string, so the result is never null.
     */
    override fun invoke(it: AiMapRoute): CharSequence = it.locations ?: ""
}
