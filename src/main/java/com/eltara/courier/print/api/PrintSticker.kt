package com.eltara.courier.print.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.params.StickerParams

/**
 * 打印贴纸
 */
suspend fun printSticker(stickerParams: StickerParams, printer: CloudPrinter): ApiDataResult<*> =
    CloudPrintApi.API_CP.printSticker(
        stickerParams.printCount.toString(), stickerParams.stickerQRCode.orEmpty(),
        stickerParams.stickerTitle.orEmpty(), stickerParams.stickerPhone.orEmpty(),
        stickerParams.stickerName.orEmpty(), printer.id,
        printer.devType, printer.siid, printer.upsign
    ).checkOrThrow()
