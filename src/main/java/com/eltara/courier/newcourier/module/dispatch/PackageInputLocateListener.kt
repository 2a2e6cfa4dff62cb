/*
 * Location listener that stores the resolved city code, province and city in CurrentArea on
 * success and only logs on failure.
 */
package com.eltara.courier.newcourier.module.dispatch

import com.eltara.courier.amap.locate.Location
import com.eltara.courier.amap.locate.LocationObserver
import com.eltara.courier.util.CurrentArea
import timber.log.Timber

class PackageInputLocateListener : LocationObserver.LocationListener {

    override fun onSuccess(location: Location) {
        val cityCode = location.cityCode
        CurrentArea.set(
            cityCode ?: "", location.province, location.city, 0
        )
    }

    override fun onFail(errorCode: Int, errorMsg: String) {
        Timber.e("定位失败")
    }

}
