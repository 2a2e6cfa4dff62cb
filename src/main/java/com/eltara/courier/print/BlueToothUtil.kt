/*
 * Static checks on device state before BLE scanning. isBTEnable requires a default adapter that is
 * switched on. isLocationEnable uses the application context and accepts either the GPS or the
 * network provider. checkBleStatus combines the two and requires location only on M and above, the
 * same rule the scan helper applies.
 */
package com.eltara.courier.print

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.location.LocationManager
import android.os.Build

import com.eltara.courier.base.BaseApplication

class BlueToothUtil {

    companion object {

        fun isBTEnable(): Boolean {//检查手机设备蓝牙是否可用
            val adapter = BluetoothAdapter.getDefaultAdapter() ?: return false
            if (!adapter.isEnabled) {
                return false
            }
            return true
        }

        fun isLocationEnable(): Boolean {//GPS或网络定位是否可用

            val ctx = BaseApplication.get()

            // If the service is missing or is not a LocationManager, this is null and both
            // providers count as disabled.
            val locationManager: LocationManager? = ctx.getSystemService(Context.LOCATION_SERVICE) as? LocationManager

            var locationEnabled = false

            val isGPS = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false

            val isNetWork = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false

            if (isGPS || isNetWork) locationEnabled = true

            return locationEnabled
        }

        fun checkBleStatus(): Boolean {
            if (!isBTEnable()) return false

            // Below M, location state is not checked.
            val isLocationOpen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                isLocationEnable()
            } else true

            return isLocationOpen
        }
    }
}
