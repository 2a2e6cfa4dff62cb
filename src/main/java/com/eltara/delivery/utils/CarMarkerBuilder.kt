/*
 * Builds AMap MarkerOptions for a vehicle marker. It inflates a layout, fills or hides the label
 * and vehicle image, and renders that view into the marker's bitmap icon. Callers chain the
 * setters and then call build. setLatLng must come before build, while content and resource are
 * optional.
 */
package com.eltara.delivery.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.eltara.courier.R

class CarMarkerBuilder(private val context: Context) {
    /**
     * Uninitialized until setLatLng is called, so calling build first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var latLng: LatLng
    private var content: String? = null
    private var resource: Int? = null

    fun setLatLng(latLng: LatLng): CarMarkerBuilder {
        this.latLng = latLng
        return this
    }

    fun setContent(content: String): CarMarkerBuilder {
        this.content = content
        return this
    }

    fun setResource(resource: Int): CarMarkerBuilder {
        this.resource = resource
        return this
    }

    fun build(): MarkerOptions {
        val options = MarkerOptions()
        options.position(latLng)
        val carMarker =
            LayoutInflater.from(context).inflate(R.layout.layout_map_car_marker, null)

        // Null or empty content hides both the title block and its arrow, so no empty label is
        // shown.
        if (content.isNullOrEmpty()) {
            carMarker.findViewById<View>(R.id.qrll_title).visibility = View.GONE
            carMarker.findViewById<View>(R.id.iv_car_arraw).visibility = View.GONE
        } else {
            carMarker.findViewById<TextView>(R.id.tv_map_marker_hint)?.text = content
        }

        // The image shows only for a positive resource id. Zero, a negative id or no call to
        // setResource hides it.
        resource?.let {
            if (it > 0) {
                carMarker.findViewById<ImageView>(R.id.iv_car).setImageResource(it)
            } else {
                carMarker.findViewById<ImageView>(R.id.iv_car).visibility = View.GONE
            }
        } ?: kotlin.run {
            carMarker.findViewById<ImageView>(R.id.iv_car).visibility = View.GONE
        }

        options.icon(BitmapDescriptorFactory.fromView(carMarker))
        options.anchor(0.5f, 0.9f)
        return options
    }
}
