/*
 * Serializable holder for one cloud printer's fields; only printerName can be reassigned after
 * construction.
 */
package com.eltara.courier.mine.view.cloudp.model

data class CloudPrinterBean(
    var printerName:String?,
    val siid:String?,
    val status:String?,
    val wiFiName:String?,
    val devType:String?,
    val picUrl:String?,
    val wiFiSignal:String?
): java.io.Serializable
