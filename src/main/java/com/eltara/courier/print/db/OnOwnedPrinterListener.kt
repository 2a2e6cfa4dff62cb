/*
 * Callbacks for loading owned printers: a success list, a failure, or an updated list.
 */
package com.eltara.courier.print.db

import com.eltara.courier.print.data.IPrinter

interface OnOwnedPrinterListener {

    fun onLoadSuccess(printers: List<IPrinter>)

    fun onLoadFail(error: Throwable)

    fun onChanged(printers: List<IPrinter>)

}
