/*
 * Wraps one-shot AMap positioning and address geocoding for a screen whose lifecycle it follows. A
 * caller binds it to a fragment or activity, which registers it as an observer and stores a
 * context, then calls startLocation with a listener. A single AMap listener turns each result into
 * a Location or an error callback. The clients are created on first use and reused, and on destroy
 * the location client is stopped and released.
 */
package com.eltara.courier.tools.locate

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeSearch

import timber.log.Timber

class LocationObserver : LifecycleObserver {

     /**
      * Must run before startLocation or geocodeSearch, since both build their AMap objects from
      * the stored context; fragment.context is null while the fragment is not attached.
      */
     fun bind(fragment: Fragment): LocationObserver{
        fragment.lifecycle.addObserver(this)
         context = fragment.context
         return this
    }

     fun bind(activity: FragmentActivity): LocationObserver{
         activity.lifecycle.addObserver(this)
         context = activity
         return this
     }

    private var locationClient: AMapLocationClient? = null
    private var context: Context? = null
    private var locationListener: LocationListener? = null
    private var geocodeSearch: GeocodeSearch? = null

    fun startLocation(listener: LocationListener) {
        this.locationListener = listener

        // A repeat call reuses the client, unregistering the listener and stopping the running
        // request before the new one starts.
        if (locationClient == null) {
            locationClient = AMapLocationClient(context)
        } else {
            locationClient?.unRegisterLocationListener(mAMapLocationListener)
            locationClient?.stopLocation()
        }
        locationClient?.setLocationListener(mAMapLocationListener)

        val locationOption = AMapLocationClientOption()
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置为单次定位
        locationOption.isOnceLocation = true
        //地址信息位于返回结果的地址字段中。
        locationOption.isNeedAddress = true
        //给定位客户端对象设置定位参数
        locationClient?.setLocationOption(locationOption)
        //启动定位
        locationClient?.startLocation()
    }

    fun geocodeSearch(address: String?, city: String?, searchListener: GeocodeSearch.OnGeocodeSearchListener?){
        // The search object is kept after first creation, but its listener is replaced on each
        // call, so only the latest caller hears results.
        if (geocodeSearch == null) geocodeSearch = GeocodeSearch(context)
        geocodeSearch?.setOnGeocodeSearchListener(searchListener)
        val query = GeocodeQuery(address, city)
        geocodeSearch?.getFromLocationNameAsyn(query)
    }

    private val mAMapLocationListener = AMapLocationListener {
        // A null result gives no callback at all.
        if (it != null) {
            if (it.errorCode == 0) {
                val province = it.province
                val city = it.city
                val county = it.district
                // Keeps only the text after province, city and district; with province A, city B,
                // district C and address ABC Road 1, the detail becomes Road 1, and a non-matching
                // prefix leaves the full address.
                val address = it.address.removePrefix(province + city + county)
               val location = Location(it.province, it.city, it.district, address, it.longitude, it.latitude)
                locationListener?.onSuccess(location)
            } else {
                //显示错误信息，ErrCode是错误码，errInfo是错误信息
                Timber.e("location Error, ErrCode:" + it.errorCode + "  errInfo: " + it.errorInfo)
                locationListener?.onFail(it.errorCode, it.errorInfo)
            }
        }
    }

    interface LocationListener{
        fun onSuccess(location: Location)
        fun onFail(errorCode: Int, errorMsg: String)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    internal fun onDestroy(){
        locationClient?.unRegisterLocationListener(mAMapLocationListener)
        locationClient?.stopLocation()
        locationClient?.onDestroy()
    }
}
