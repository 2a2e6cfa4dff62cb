/*
 * Wraps a Bluetooth device with a signal strength that defaults to 0, and compares instances by
 * device alone.
 */
package com.eltara.courier.print.data

import android.bluetooth.BluetoothDevice

@Deprecated("用另一个ScannedDevice")
class ScannedDevice(
    val device: BluetoothDevice,
    val rssi: Int = 0
) {

    /**
     * Equality ignores rssi, so the same device seen with different signal strengths counts as
     * equal; hashCode uses only the device to match.
     */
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
