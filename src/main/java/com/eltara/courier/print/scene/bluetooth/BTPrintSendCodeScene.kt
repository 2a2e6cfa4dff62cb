/*
 * Prints one image, given by its path in SendCodeParams, over Bluetooth. The server turns the
 * image into command bytes for the selected brand and model, and the base scene sends them as task
 * 1 of 1.
 */
package com.eltara.courier.print.scene.bluetooth

import com.eltara.courier.print.PrintContext
import com.eltara.courier.print.api.BluePrintApi
import com.eltara.courier.print.params.SendCodeData
import com.eltara.courier.print.params.SendCodeParams
import com.eltara.courier.print.scene.AbsBluetoothPrintScene
import com.eltara.courier.print.task.TaskIndex
import kotlinx.coroutines.runBlocking

internal class BTPrintSendCodeScene(printContext: PrintContext) :
    AbsBluetoothPrintScene(printContext) {

    override fun startPrint() = runBlocking {
        // Each check throws before any request, so a wrong params type, a blank image path or an
        // unselected printer stops the print with a message.
        val params = printContext.params as? SendCodeParams ?: throw Exception("打印参数错误")
        if (params.picPath.isBlank()) {
            throw Exception("专属码图片地址为空")
        }
        val brand = printerBrand
        val model = printerModel
        if (brand.isBlank() || model.isBlank()) {
            throw Exception("请先选择蓝牙打印机")
        }
        val (w, h) = "76" to "130"
        val cmdBytes =
            BluePrintApi.requestImagePrintCmd(
                brand,
                model,
                params.picPath,
                w,
                h,
            )
        printByCmd(cmdBytes, SendCodeData(params.picPath), TaskIndex(1, 0))
    }

    override fun stopPrint() {

    }

}
