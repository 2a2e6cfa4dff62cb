/*
 * Prints stamps on a cloud printer: flags pick a print mode, the selected paper size is read, and
 * everything goes to printStamp, checked by checkOrThrow.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.base.ext.join
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.params.StampParams
import com.eltara.courier.print.ui.stamp.StampPaperSizeHelper

/**
 * 打印邮票
 */
suspend fun printStamp(stampParams: StampParams, cloudPrinter: CloudPrinter) {
    // 打印模式: 条形码和二维码都打印为2, 仅条形码为1, 其余为3
    val printMode = when {
        stampParams.isPrintBarcode && stampParams.isPrintQRCode -> 2
        // A QR code without a barcode also falls through to mode 3, the same as printing neither.
        stampParams.isPrintBarcode -> 1
        else -> 3
    }
    val (widthMM, heightMM) = StampPaperSizeHelper.getSelectedWidthHeight(false)

    // A null stamp id list is sent as an empty joined string.
    CloudPrintApi.API_C.printStamp(
        stampParams.printCount, printMode, cloudPrinter.id,
        stampParams.workerId, stampParams.customerId, (stampParams.stampIds ?: emptyList()).join(","),
        widthMM, heightMM
    ).checkOrThrow()
}
