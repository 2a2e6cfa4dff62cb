/*
 * Describes one row of the printer selection list, which is a header, an owned cloud printer or a
 * newly scanned device, and decides whether two rows stand for the same entry.
 */
package com.eltara.courier.print.ui.cloud

import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.data.ScannedDevice

data class DeviceWrapper(
    val printer: CloudPrinter? = null,
    val scannedDevice: ScannedDevice? = null,
    val isNewDevice: Boolean = false,
    val isHeader: Boolean = false,
    val headerType: Int = HEADER_TYPE_NEW_DEVICE,
    val header: String? = null,
    val showScanning: Boolean = false
) {

    companion object {
        const val HEADER_TYPE_OWNED = 0
        const val HEADER_TYPE_NEW_DEVICE = 1

        /**
         * Headers match by headerType and new devices by the scanned device's address. Any other
         * pair where neither is a new device matches on printer siid. Unless both are headers, a
         * new device never matches a non-new one.
         */
        fun isSame(o1: DeviceWrapper, o2: DeviceWrapper): Boolean {
            if (o1.isHeader && o2.isHeader) {
                return o1.headerType == o2.headerType
            }

            if (o1.isNewDevice && o2.isNewDevice) {
                return o1.scannedDevice?.device?.address == o2.scannedDevice?.device?.address
            }

            if (!o1.isNewDevice && !o2.isNewDevice) {
                return o1.printer?.siid == o2.printer?.siid
            }

            return false
        }
    }
}
