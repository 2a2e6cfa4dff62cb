/*
 * Callback contract for reacting when the selected cloud printer changes.
 */
package com.eltara.courier.print.ui

import com.eltara.courier.print.data.CloudPrinter

interface CloudPrinterChangedListener {
    fun onPrinterChanged(printer: CloudPrinter)
}
