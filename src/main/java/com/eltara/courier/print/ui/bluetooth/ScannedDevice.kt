/*
 * Scanned Bluetooth device shown as a non-header list item, carrying its name, address, signal
 * strength and whether it is classic (SPP) or low energy (BLE).
 */
package com.eltara.courier.print.ui.bluetooth

import android.bluetooth.BluetoothDevice
import com.eltara.courier.print.ui.IDeviceListItem

data class ScannedDevice(
    val name: String,
    val address: String,
    val device: BluetoothDevice,
    val rssi: Int,
    val versionType: Int,
    var everUsed: Boolean = false
) : IDeviceListItem {
    /**
     * A null name or address from the device becomes an empty string, and everUsed starts false.
     */
    constructor(versionType: Int, device: BluetoothDevice, rssi: Int) : this(
        device.name ?: "",
        device.address ?: "",
        device,
        rssi,
        versionType,
        false
    )

    /**
     * True only for VERSION_TYPE_BLE; VERSION_TYPE_SPP and any other value give false.
     */
    fun isCloud(): Boolean {
        return versionType == VERSION_TYPE_BLE
    }

    override fun isHeader(): Boolean {
        return false
    }

    companion object {
        //经典蓝牙
        const val VERSION_TYPE_SPP = 0

        //低功耗蓝牙
        const val VERSION_TYPE_BLE = 1
    }
}
