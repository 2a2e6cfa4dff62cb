/*
 * Static helpers that report whether Bluetooth and location services are on, and that open the
 * system screens for turning them on. isBTEnable and isLocationEnable query system services
 * through BaseApplication.get(), and checkBleStatus combines them, requiring location only from
 * API 23 on. The openGPS and openBlueTooth overloads build the same intent and differ only in who
 * launches it. A Context launches with no result, while an Activity or Fragment launches with
 * requestCode so the outcome can be handled as an activity result.
 */
package com.eltara.courier.print.util

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings

import androidx.fragment.app.Fragment

import com.eltara.courier.base.BaseApplication

class BlueToothUtil {
    companion object {
        /**
         * 检查设备是否支持BLE
         */
        fun isSupportBle(context: Context): Boolean =
            context.applicationContext.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)


        /**
         * 检查蓝牙是否开启
         */
        fun isBTEnable(): Boolean {
            // The is-check rejects both a null service and any other type, and a null adapter also
            // falls through to false.
            val btManager =
                BaseApplication.get().getSystemService(Context.BLUETOOTH_SERVICE)
            if (btManager is BluetoothManager) {
                btManager.adapter?.let {
                    return it.isEnabled
                }
            }
            return false
        }

        /**
         * 定位服务是否打开
         */
        fun isLocationEnable(): Boolean {
            val locationManager = BaseApplication.get().getSystemService(
                Context.LOCATION_SERVICE
            ) as? LocationManager ?: return false
            // Either the GPS or the network provider is enough, so true needs at least one of them
            // enabled.
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        }

        /**
         * 打开定位设置
         */
        fun openGPS(context: Context?) {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            // A null context makes this a no-op, and this overload gets no result back.
            context?.startActivity(intent)
        }

        /**
         * 打开定位设置
         */
        fun openGPS(activity: Activity, requestCode: Int) {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            // The user's choice comes back as an activity result tagged with requestCode.
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * 打开定位设置
         */
        fun openGPS(fragment: Fragment?, requestCode: Int) {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            // A null fragment means nothing is launched.
            fragment?.startActivityForResult(intent, requestCode)
        }

        /**
         * 请求打开蓝牙
         */
        fun openBlueTooth(activity: Activity?, requestCode: Int) {
            // ACTION_REQUEST_ENABLE shows the system prompt, and the result code reports whether
            // the user agreed.
            val btOpenIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            activity?.startActivityForResult(btOpenIntent, requestCode)
        }

        /**
         * 请求打开蓝牙
         */
        fun openBlueTooth(fragment: Fragment?, requestCode: Int) {
            val btOpenIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            fragment?.startActivityForResult(btOpenIntent, requestCode)
        }

        /**
         * 请求打开蓝牙
         */
        fun openBlueTooth(context: Context?) {
            val btOpenIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            context?.startActivity(btOpenIntent)
        }

        /**
         * 判断蓝牙和定位是否准备好
         */
        fun checkBleStatus(): Boolean {
            return when {
                !isBTEnable() -> false
                // Example: with Bluetooth on and location off, API 26 gives false, while API 21
                // skips this branch and gives true.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !isLocationEnable() -> false
                else -> true
            }
        }
    }
}
