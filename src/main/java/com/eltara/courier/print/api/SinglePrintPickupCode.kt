/*
 * Prints a single pickup code on a cloud printer. It builds the QR code URL from the pickup code.
 * PickupCodePaperCache.useXmlToCmdWay() then picks one of two endpoints. The result of that call
 * is returned after checkOrThrow.
 */
package com.eltara.courier.print.api

import com.eltara.courier.base.api.ApiDataResult
import com.eltara.courier.base.api.checkOrThrow
import com.eltara.courier.print.data.CloudPrinter
import com.eltara.courier.print.data.PickupCodePaperCache
import com.eltara.courier.print.params.PickupCodeParams
import com.eltara.courier.print.params.PickupCodeUtil

/**
 * 单独打印取件码
 *
 * 根据 useXmlToCmdWay 选择 singlePrintCodeNew 或 printCode 接口
 */
suspend fun CloudPrintApi.Companion.singlePrintPickupCode(printer: CloudPrinter, params: PickupCodeParams): ApiDataResult<*> {
    // Printer fields that are null are sent as empty strings.
    val id = printer.id ?: ""
    val siid = printer.siid ?: ""
    val devType = printer.devType ?: ""
    val upsign = printer.upsign ?: ""

    val pickupCode = params.pickupCode
    val orderNo = params.expressNumber
    val qrCodeUrl = PickupCodeUtil.getQRCodeUrlWithPickupCode(pickupCode)

    // The first branch sends only the machine id. devType, siid and upsign are used only by the
    // printCode branch.
    return if (PickupCodePaperCache.useXmlToCmdWay()) {
        //boxId
        API_C.singlePrintCodeNew(
                code = pickupCode,
                kuaidiNum = orderNo,
                qrCodeUrl = qrCodeUrl,
                machineid = id
        ).checkOrThrow()
    } else {
        API_CP.printCode(
                url = qrCodeUrl, //取件码的二维码地址
                code = pickupCode, //取件码
                kuaidinum = orderNo, //取件码对应的单号
                type = devType,
                machineid = id,
                ssid = siid,
                upsign = upsign
        ).checkOrThrow()
    }
}
