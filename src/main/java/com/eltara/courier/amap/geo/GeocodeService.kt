/*
 * Turns an address and city into coordinates through the AMap GeocodeSearch and hands the first
 * match to a GeoResultCb. Callers bind it to a fragment or activity lifecycle, set the callback
 * and then call geocodeSearch. bind must come first because it supplies the context the search
 * object is built with. The search object and listener are created lazily and reused across calls.
 * On destroy they and the callback are dropped, so a late result reaches nobody.
 */
package com.eltara.courier.amap.geo

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.GeocodeSearch.OnGeocodeSearchListener
import com.amap.api.services.geocoder.RegeocodeResult
import com.eltara.util.GCJ2WGS

/**
 * 地址转GPS简单封装
 *
 *
 * 使用方法
 * GeocodeService().bind(fragment).setGeoResultCb(object : GeoResultCb{
 *             override fun onGPSResult(latitude:Double, longitude:Double) {}
 * }).geocodeSearch(address, city)
 */
class GeocodeService : DefaultLifecycleObserver{
    private var geocodeSearch : GeocodeSearch? = null
    private var context: Context? = null
    internal var geoResultCb: GeoResultCb? = null
    private var onGeocodeSearchListener: OnGeocodeSearchListener? = null
    /**
     * Read when the result arrives rather than when the query starts. A second search with another
     * flag issued before the first returns therefore changes how both results are converted.
     */
    private var transformResult = true

    /**
     * 直接bind页面，能与生命周期绑定
     */
    fun bind(fragment: Fragment): GeocodeService{
        fragment.lifecycle.addObserver(this)
        // Stays null if the fragment is not attached yet; the application context keeps the page
        // itself from being held.
        context = fragment.context?.applicationContext
        return this
    }

    /**
     * 直接bind页面，能与生命周期绑定
     */
    fun bind(activity: FragmentActivity): GeocodeService{
        activity.lifecycle.addObserver(this)
        context = activity.applicationContext

        return this
    }

    fun setGeoResultCb(geoResultCb: GeoResultCb): GeocodeService{
        this.geoResultCb = geoResultCb
        return this
    }

    /**
     * 地址转GPS 异步，结果通过GeoResultCb获取，有可能没有回调，请根据实际业务分别处理
     * @param address 详细地址
     * @param city 城市
     */
    fun geocodeSearch(address: String, city: String) = geocodeSearch(address, city, true)

    /**
     * 地址转GPS 异步，结果通过GeoResultCb获取
     * @param address 详细地址
     * @param city 城市
     * @param needTransform true转换为gps坐标，false只返回高德坐标
     */
    fun geocodeSearch(address: String, city: String, needTransform: Boolean) {
        transformResult = needTransform
        if (geocodeSearch == null){
            geocodeSearch = GeocodeSearch(context)
        }
        // 监听只创建一次，之后复用
        if (onGeocodeSearchListener == null) {
            onGeocodeSearchListener = object : OnGeocodeSearchListener {
                override fun onRegeocodeSearched(result: RegeocodeResult?, code: Int) {

                }

                override fun onGeocodeSearched(result: GeocodeResult?, code: Int) {
                    // Only code 1000 counts as success. Any other code, or an empty address list,
                    // ends without calling the callback.
                    if (code == 1000) {
                        if (result?.geocodeAddressList != null && !result.geocodeAddressList.isEmpty()) {
                            // Only the first candidate address is used, even when several match.
                            val point = result.geocodeAddressList?.get(0)?.latLonPoint ?: return
                            // With transformResult, AMap coordinates are converted to GPS
                            // coordinates before the callback.
                            if (transformResult){
                                // Converts from the AMap coordinate system to GPS coordinates.
                                val pos = GCJ2WGS(point.latitude, point.longitude)
                                geoResultCb?.onGPSResult(pos.gpsLatitude, pos.gpsLongitude)
                            }else{
                                geoResultCb?.onGPSResult(point.latitude, point.longitude)
                            }
                        }
                    }
                }

            }
        }
        // The shared listener is attached before each query, so repeated searches go to the same
        // handler.
        geocodeSearch?.setOnGeocodeSearchListener(onGeocodeSearchListener)
        geocodeSearch?.getFromLocationNameAsyn(GeocodeQuery(address, city))
    }

    /**
     * Clears the callback first, then detaches the listener from the search object, so nothing in
     * flight can reach the page after it is gone.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        geoResultCb = null
        onGeocodeSearchListener = null
        geocodeSearch?.setOnGeocodeSearchListener(null)
        geocodeSearch = null
        super.onDestroy(owner)
    }
}
