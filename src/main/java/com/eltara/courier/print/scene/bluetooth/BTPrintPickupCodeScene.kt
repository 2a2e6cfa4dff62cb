/*
 * Prints pickup-code labels over Bluetooth, one job per copy. startPrint can first fetch a
 * sequence code, then picks one of three ways to build the output: server-made commands from an
 * XML route, server-made commands from an app-language template filled with a field map, or a
 * local template file. Each way loops printCount times and takes that index's data from the
 * params. It passes bytes or a file to the base scene with a TaskIndex of total and position.
 * isStop is read before each copy, so a stop takes effect between copies.
 */
package com.eltara.courier.print.scene.bluetooth

import com.eltara.courier.print.PrintContext
import com.eltara.courier.print.api.BluePrintApi
import com.eltara.courier.print.data.PickupCodePaperCache
import com.eltara.courier.print.params.PickupCodeData
import com.eltara.courier.print.params.PickupCodeParams
import com.eltara.courier.print.params.PickupCodeUtil
import com.eltara.courier.print.scene.AbsBluetoothPrintScene
import com.eltara.courier.print.task.TaskIndex
import kotlinx.coroutines.runBlocking

/**
 * 蓝牙打印取件码
 */
internal class BTPrintPickupCodeScene(printContext: PrintContext) :
    AbsBluetoothPrintScene(printContext) {

    override fun startPrint() = runBlocking {
        val params = printContext.params as PickupCodeParams

        // Only in batch sequence mode is the sequence code fetched, once, from the start and
        // middle parts, before any copy is printed.
        if (params.isBatchInSeqMode()) {
            params.seqCode = BluePrintApi.getNextSeqCode(params.start, params.middle)
        }

        when {
            // Order matters: the cached XML-to-command setting wins over the app-language server
            // check, and the local template is used only when both are false.
            useXmlLngByServer() -> printByXmlLngServer()
            useAppLngByServer() -> printByAppLngServer()
            else -> printByAppLngLocal()
        }
    }

    private suspend fun useXmlLngByServer(): Boolean {
        return PickupCodePaperCache.useXmlToCmdWay()
    }

    private suspend fun printByXmlLngServer() {
        val params = printContext.params as PickupCodeParams
        val brand = printerBrand
        val model = printerModel
        repeat(params.printCount) { index ->
            if (isStop) return
            val printData = params.getPrintData(index)
            val cmdBytes = BluePrintApi.getParcelCodeCmd(
                brand,
                model,
                printData.pickupCode,
                printData.expressNumber
            )
            printByCmd(
                cmdBytes,
                printData,
                TaskIndex(params.printCount, index)
            )
        }
    }

    private fun printByAppLngLocal() {
        val params = printContext.params as PickupCodeParams
        val brand = printerBrand
        val model = printerModel
        repeat(params.printCount) { index ->
            if (isStop) return
            val printData = params.getPrintData(index)
            val templateFile = BluePrintApi.prepareTemplateFile(
                brand,
                model,
                "putInCode",
                "putInCode"
            )
            printByFile(
                templateFile,
                printData,
                TaskIndex(params.printCount, index)
            )
        }
    }

    private fun printByAppLngServer() = runBlocking {
        val params = printContext.params as PickupCodeParams
        val brand = printerBrand
        val model = printerModel
        repeat(params.printCount) { index ->
            if (isStop) return@runBlocking
            val printData = params.getPrintData(index)
            val cmdBytes = BluePrintApi.requestAppLngPrintCmd(
                brand,
                model,
                "putInCode",
                getCustomMap(printData)
            )
            printByCmd(
                cmdBytes,
                printData,
                TaskIndex(params.printCount, index)
            )
        }
    }

    /**
     * Fills the putInCode template fields; a null express number becomes an empty string, and the
     * QR field is built from the pickup code.
     */
    private fun getCustomMap(data: PickupCodeData) = hashMapOf(
        "putInCodeKuaiDiNum" to (data.expressNumber ?: ""),
        "putInCodePosition" to data.pickupCode,
        "putInCodeQrCode" to PickupCodeUtil.getQRCodeUrlWithPickupCode(data.pickupCode),
    )

}
