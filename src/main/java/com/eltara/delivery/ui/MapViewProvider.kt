package com.eltara.delivery.ui

import android.content.Context
import com.amap.api.maps.MapView

/**
 * 地图视图工厂，返回 Fragment 持有的 MapView 实例供 AndroidView 挂载。
 */
internal class MapViewProvider(
    private val fragment: MapQueryFragment
) : (Context) -> MapView {
    /**
     * Ignores context and returns the fragment's own mapView, so every call yields that same
     * instance.
     */
    override fun invoke(context: Context): MapView = fragment.mapView
}
