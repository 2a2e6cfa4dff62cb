/*
 * Queries free print time for a printer's siid and order count, or throws.
 */
package com.eltara.courier.print.api

import com.eltara.courier.print.api.CloudPrintApi.Companion.API_C
import com.eltara.courier.print.data.CloudPrinter

/**
 * A null siid or expid is sent as an empty string.
 */
suspend fun checkFreePrintTime(printer: CloudPrinter, orderNum: Int, expid: String?) = API_C.checkFreePrintTime(printer.siid ?: "", orderNum, expid ?: "").getDataOrThrow()
