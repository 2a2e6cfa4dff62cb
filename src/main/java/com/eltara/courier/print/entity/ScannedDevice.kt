/*
 * Wraps a found Bluetooth device with its signal strength; equality and hash use only the device,
 * so two scans of one device with different rssi compare equal.
 */
package com.eltara.courier.print.entity

import android.bluetooth.BluetoothDevice

class ScannedDevice(
    val device: BluetoothDevice,
    val rssi: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ScannedDevice
        if (device != other.device) return false
        return true
    }

    override fun hashCode(): Int {
        return device.hashCode()
    }
}
