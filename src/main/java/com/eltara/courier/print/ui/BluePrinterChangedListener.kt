/*
 * Callback contract for reacting when the selected Bluetooth printer changes.
 */
package com.eltara.courier.print.ui

import com.eltara.courier.print.data.BlueToothPrinter

interface BluePrinterChangedListener {
    fun onPrinterChanged(printer: BlueToothPrinter)
}
