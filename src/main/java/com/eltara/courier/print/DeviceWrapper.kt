/*
 * Represents one row of a device list: a section header, an owned cloud printer, or a newly
 * scanned device. isSame decides whether two rows stand for the same entry.
 */
package com.eltara.courier.print

import com.eltara.courier.print.entity.CloudPrinter
import com.eltara.courier.print.entity.ScannedDevice

data class DeviceWrapper(
    val printer: CloudPrinter? = null,
    val scannedDevice: ScannedDevice? = null,
    val isNewDevice: Boolean = false,
    val isHeader: Boolean = false,
    val headerType: Int = HEADER_TYPE_NEW_DEVICE,
    val header: String? = null,
    val showScanning: Boolean = false
) {
    companion object{
        const val HEADER_TYPE_OWNED = 0x00
        const val HEADER_TYPE_NEW_DEVICE = 0x01

        fun isSame(o1: DeviceWrapper, o2: DeviceWrapper): Boolean {
            if (o1.isHeader && o2.isHeader) {
                return o1.headerType == o2.headerType
            }
            if (o1.isNewDevice && o2.isNewDevice) {
                return o1.scannedDevice?.device?.address == o2.scannedDevice?.device?.address
            }
            // This branch covers every pair where neither row is a new device, including a header
            // paired with a non-header. Two rows whose printers are both null compare equal here.
            if (!o1.isNewDevice && !o2.isNewDevice) {
                return o1.printer?.siid == o2.printer?.siid
            }

            // Reached only when one row is a new device and the other is not.
            return false
        }
    }
}
