/*
 * A factory lambda that ignores its Context and returns the fragment's existing textureMapView.
 */
package com.eltara.delivery.ui

import android.content.Context

import com.amap.api.maps.TextureMapView

class TextureMapViewProvider(val fragment: MapQueryFragmentTemp): (Context) -> TextureMapView {
  override fun invoke(context: Context): TextureMapView {
    return fragment.textureMapView
  }
}
