/*
 * Provides the device's current coordinates as LiveData by making a one-shot high-accuracy AMap
 * location request while anyone observes it. onActive builds and starts a client when observing
 * begins, and onInactive tears it down when observing ends. onLocationChanged publishes only
 * successful fixes that differ from the current value. A companion get() lazily creates one shared
 * instance.
 */
package com.eltara.martin.mine.view.platform_dispatch_orders.bean

import android.annotation.SuppressLint
import android.arch.lifecycle.LiveData
import android.support.annotation.MainThread
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.model.LatLng
import com.eltara.courier.base.BaseApplication
import timber.log.Timber

class LocationLiveData : LiveData<LatLng?>(), AMapLocationListener {

    /**
     * Non-null only between onActive and onInactive, so the safe calls in onInactive do nothing
     * when no client exists.
     */
    @SuppressLint("StaticFieldLeak")
    private var locationClient: AMapLocationClient? = null

    override fun onActive() {
        locationClient = AMapLocationClient(BaseApplication.get())
        val locationOption = AMapLocationClientOption()
        locationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // One fix per activation, so a later activation starts a new request.
        locationOption.isOnceLocation = true
        locationClient?.setLocationOption(locationOption)
        locationClient?.setLocationListener(this)
        locationClient?.startLocation()
    }

    override fun onInactive() {
        locationClient?.unRegisterLocationListener(this)
        locationClient?.stopLocation()
        locationClient?.onDestroy()
        locationClient = null
    }

    override fun onLocationChanged(location: AMapLocation?) {
        location?.apply {
            Timber.d("onLocationChanged")
            // Failed fixes are dropped and the previous value is kept.
            if (errorCode != AMapLocation.LOCATION_SUCCESS) return@apply
            val latLng = LatLng(latitude, longitude)
            // Identical coordinates are not re-posted; postValue delivers the new value to
            // observers on the main thread.
            if (value != latLng) {
                postValue(latLng)
            }
        }
    }

    companion object {

        private var sInstance: LocationLiveData? = null

        @MainThread
        fun get(): LocationLiveData {
            // There is no locking here, so callers must stay on the main thread, as @MainThread
            // marks.
            val localSInstance = sInstance ?: LocationLiveData()
            sInstance = localSInstance
            return localSInstance
        }
    }
}
