/*
 * Runs a one-shot, high-accuracy AMap location request and hands the result to a LocationListener
 * as a Location. Call bind with a fragment or activity first: it adds this observer to that
 * lifecycle and keeps the application context that the client is created with. startLocation
 * creates the client on first use, or detaches and stops the existing one, then starts a fresh
 * single request. The SDK callback turns an error code of 0 into onSuccess and any other code into
 * onFail. When the bound owner is destroyed, the client is stopped and released.
 */
package com.eltara.courier.amap.locate

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener

import timber.log.Timber

/**
 * 单次高精度定位，随绑定的生命周期销毁定位客户端
 */
class LocationObserver : DefaultLifecycleObserver {

    private var locationClient: AMapLocationClient? = null
    private var context: Context? = null
    private var locationListener: LocationListener? = null
    /**
     * A null location from the SDK is ignored, so neither listener callback fires for it.
     */
    private val mAMapLocationListener = AMapLocationListener { location: AMapLocation? ->
        if (null != location) {
            //errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
            if (location.errorCode == 0) {
                //地址
                val address1 = location.province + location.city + location.district
                val address = location.address
                // Keeps only the part after province, city and district, so "XX省YY市ZZ区某路1号" yields
                // "某路1号"; if the address does not start with that prefix, removePrefix returns it
                // whole.
                val detailAddress = address.removePrefix(address1)

                val l = Location(
                    location.province,
                    location.city,
                    location.district,
                    location.cityCode,
                    detailAddress,
                    location.longitude,
                    location.latitude
                )
                locationListener?.onSuccess(l)
            } else {
                //定位失败
                Timber.e("location Error, ErrCode:" + location.errorCode + "  errInfo: " + location.errorInfo)
                locationListener?.onFail(location.errorCode, location.errorInfo)
            }
        }
    }

    fun bind(fragment: Fragment): LocationObserver {
        fragment.lifecycle.addObserver(this)
        context = fragment.context?.applicationContext
        return this
    }

    fun bind(activity: FragmentActivity): LocationObserver {
        activity.lifecycle.addObserver(this)
        context = activity.applicationContext
        return this
    }

    fun startLocation(listener: LocationListener) {
        locationListener = listener
        // On reuse, the listener is unregistered and the running request stopped before the same
        // listener is set again, so it is not registered twice.
        if (null == locationClient) {
            locationClient = AMapLocationClient(context)
        } else {
            locationClient?.unRegisterLocationListener(mAMapLocationListener)
            locationClient?.stopLocation()
        }
        locationClient?.setLocationListener(mAMapLocationListener)
        val option = AMapLocationClientOption() //选择定位模式：高精度
        option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        option.isOnceLocation = true
        option.isNeedAddress = true
        locationClient?.setLocationOption(option)
        locationClient?.startLocation()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        locationClient?.run {
            unRegisterLocationListener(mAMapLocationListener)
            stopLocation()
            onDestroy()
        }
    }

    interface LocationListener {
        fun onSuccess(location: Location)
        fun onFail(errorCode: Int, errorMsg: String)
    }
}
