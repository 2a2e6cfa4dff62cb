/*
 * Ignores the supplied Context and hands back the activity's existing mapView rather than creating
 * one.
 */
package com.eltara.delivery.ui

import android.content.Context
import com.amap.api.maps.MapView

internal class MapViewFactory(private val activity: MapQueryActivity) : (Context) -> MapView {
    override fun invoke(context: Context): MapView {
        return activity.mapView
    }
}
