/*
 * Stores one CloudPrinter as JSON under a single user preference key and reads it back, so the
 * chosen cloud printer is kept between sessions.
 */
package com.eltara.courier.newcourier.module.printer.config

import com.eltara.courier.base.cache.UserPref
import com.eltara.courier.base.ext.fromJson
import com.eltara.courier.base.ext.toJson
import com.eltara.courier.newcourier.module.printer.entity.CloudPrinter

/**
 * 云打印配置
 */
class PrinterConfig {

    companion object {
        private const val PRINTER_INFO = "printer_info"

        fun getSavedCloudPrintInfo(): CloudPrinter? =
            UserPref.getString(PRINTER_INFO, "").fromJson(CloudPrinter::class.java)

        fun savePrintConfig(cloudPrinter: CloudPrinter) {
            cloudPrinter.toJson().apply {
                // orEmpty stores an empty string when toJson gives null, which is the same default
                // the reader uses when nothing was saved.
                UserPref.putString(PRINTER_INFO, this.orEmpty())
            }
        }

    }
}
