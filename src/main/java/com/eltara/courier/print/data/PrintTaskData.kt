/*
 * Mutable, serializable record of one print batch; all fields default to zero or empty strings.
 */
package com.eltara.courier.print.data

import java.io.Serializable

data class PrintTaskData(
    var batchNo: Long = 0,
    var printerName: String = "",
    var printerType: String = "",
    var batchTitle: String = "",
    var batchError: String = "",
    var printTime: String = "",
): Serializable
