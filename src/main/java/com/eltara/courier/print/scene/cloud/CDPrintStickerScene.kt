/*
 * Sends a sticker print job to a cloud printer. startPrint blocks the calling thread while it
 * checks the parameter type and the selected printer, then submits the job. stopPrint only logs an
 * error.
 */
package com.eltara.courier.print.scene.cloud

import com.eltara.courier.print.PrintContext
import com.eltara.courier.print.api.CloudPrintApi
import com.eltara.courier.print.params.StickerParams
import com.eltara.courier.print.scene.AbsCloudPrintScene
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * 云打印小贴纸场景
 */
class CDPrintStickerScene(printContext: PrintContext) :
    AbsCloudPrintScene(printContext) {

    override fun startPrint() = runBlocking {
        val params = printContext.params as? StickerParams ?: throw Exception("打印参数错误")
        val printer = printContext.cloudPrinter ?: throw Exception("请先选择打印机")
        val printers = CloudPrintApi.getCloudPrinters()
        // The job is sent to the server's own record for the selected printer, matched by id, and
        // an unknown id throws.
        val serverPrinter = printers.firstOrNull { it.id == printer.id } ?: throw Exception("没有找到该打印机")
        CloudPrintApi.printSticker(serverPrinter, params)
        Timber.d("打印完成")
    }

    override fun stopPrint() {
        Timber.e("云打印暂不支持停止打印小贴纸")
    }
}
