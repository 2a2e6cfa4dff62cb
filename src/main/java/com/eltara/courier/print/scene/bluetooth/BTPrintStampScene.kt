/*
 * Prints stamp labels over Bluetooth, either for a given list of stamp ids or for a number of
 * copies looked up by worker and customer. startPrint blocks until one of four loops finishes.
 * Each loop fetches stamp data and prints up to two labels, a barcode template first and then a QR
 * template. The local loops render a prepared template file with printByFile. The server loops ask
 * BluePrintApi for a printer command built from getCustomMap and send it with printByCmd.
 */
package com.eltara.courier.print.scene.bluetooth

import com.eltara.courier.print.PrintContext
import com.eltara.courier.print.api.BluePrintApi
import com.eltara.courier.print.params.StampData
import com.eltara.courier.print.params.StampParams
import com.eltara.courier.print.scene.AbsBluetoothPrintScene
import com.eltara.courier.print.task.TaskIndex
import kotlinx.coroutines.runBlocking

class BTPrintStampScene(
    printContext: PrintContext,
) : AbsBluetoothPrintScene(printContext) {
    /**
     * runBlocking holds the calling thread until every label has been sent. A non-empty stampIds
     * list takes precedence over printCount, and only the count path calls checkStampIsEnough
     * before printing.
     */
    override fun startPrint() {
        runBlocking {
            val params = printContext.params as StampParams
            if (!params.stampIds.isNullOrEmpty()) {
                if (useAppLngByServer()) {
                    printAppointStampByServer()
                } else {
                    printAppointStampByLocal()
                }
            } else {
                BluePrintApi.checkStampIsEnough(params.printCount)
                if (useAppLngByServer()) {
                    printByAppLngServer()
                } else {
                    printByAppLngLocal()
                }
            }
        }
    }

    /**
     * Nothing is released here; all printing happens synchronously inside startPrint.
     */
    override fun stopPrint() = Unit

    private suspend fun printByAppLngLocal() {
        val params = printContext.params as StampParams
        val brand = printerBrand
        val model = printerModel
        val printCount = params.printCount
        // Stamp info is queried again on each iteration, so every copy prints from its own lookup
        // result.
        for (index in 0 until printCount) {
            val data = params.getPrintData(BluePrintApi.queryStampInfo(params.workerId, params.customerId))
            // total is the number of labels per copy. With both flags set, total is 2, the barcode
            // label gets current 0 and the QR label gets current 1. With only the QR flag set,
            // total is 1 and the QR label gets current 0.
            var total = 0
            if (params.isPrintBarcode) {
                total += 1
            }
            if (params.isPrintQRCode) {
                total += 1
            }
            var current = 0
            if (params.isPrintBarcode) {
                val assetPath = BluePrintApi.prepareTemplateFile(brand, model, "StampBluetooth", "StampBluetooth")
                // data!! throws if getPrintData returned null, which ends the whole job at that
                // copy.
                printByFile(assetPath, data!!, TaskIndex(printCount, index, total, current))
                current += 1
            }
            if (params.isPrintQRCode) {
                val assetPath = BluePrintApi.prepareTemplateFile(brand, model, "StampBluetooth_2", "StampBluetooth_2")
                printByFile(assetPath, data!!, TaskIndex(printCount, index, total, current))
            }
        }
    }

    private suspend fun printAppointStampByLocal() {
        val params = printContext.params as StampParams
        val brand = printerBrand
        val model = printerModel
        val printCount = params.printCount
        val stampIds = params.stampIds ?: listOf()
        // Each id gets one record, looked up by id rather than by worker and customer, and the
        // loop index comes from the id's position in the list.
        for ((index, stampId) in stampIds.withIndex()) {
            val data = params.getPrintData(BluePrintApi.queryStampInfoFromId(stampId))
            var total = 0
            if (params.isPrintBarcode) {
                total += 1
            }
            if (params.isPrintQRCode) {
                total += 1
            }
            var current = 0
            if (params.isPrintBarcode) {
                val assetPath = BluePrintApi.prepareTemplateFile(brand, model, "StampBluetooth", "StampBluetooth")
                printByFile(assetPath, data!!, TaskIndex(printCount, index, total, current))
                current += 1
            }
            if (params.isPrintQRCode) {
                val assetPath = BluePrintApi.prepareTemplateFile(brand, model, "StampBluetooth_2", "StampBluetooth_2")
                printByFile(assetPath, data!!, TaskIndex(printCount, index, total, current))
            }
        }
    }

    /**
     * This path works like printByAppLngLocal, but each label is a command returned by
     * requestStampAppLngPrintCmd for the template name and the stamp fields, not a local file.
     */
    private suspend fun printByAppLngServer() {
        val params = printContext.params as StampParams
        val brand = printerBrand
        val model = printerModel
        val printCount = params.printCount
        for (index in 0 until printCount) {
            val data = params.getPrintData(BluePrintApi.queryStampInfo(params.workerId, params.customerId))
            var total = 0
            if (params.isPrintBarcode) {
                total += 1
            }
            if (params.isPrintQRCode) {
                total += 1
            }
            var current = 0
            if (params.isPrintBarcode) {
                // The data!! inside the argument list lets the compiler smart-cast data to
                // non-null, so printByCmd below receives it without another assertion.
                val cmd = BluePrintApi.requestStampAppLngPrintCmd(
                    brand,
                    model,
                    "StampBluetooth",
                    data!!.getCustomMap()
                )
                printByCmd(cmd, data, TaskIndex(printCount, index, total, current))
                current += 1
            }
            if (params.isPrintQRCode) {
                val cmd = BluePrintApi.requestStampAppLngPrintCmd(
                    brand,
                    model,
                    "StampBluetooth_2",
                    data!!.getCustomMap()
                )
                printByCmd(cmd, data,  TaskIndex(printCount, index, total, current))
            }
        }
    }

    /**
     * This path combines the id-driven loop of printAppointStampByLocal with the server-built
     * commands of printByAppLngServer.
     */
    private suspend fun printAppointStampByServer() {
        val params = printContext.params as StampParams
        val brand = printerBrand
        val model = printerModel
        val printCount = params.printCount
        val stampIds = params.stampIds ?: listOf()

        for ((index, stampId) in stampIds.withIndex()) {
            val data = params.getPrintData(BluePrintApi.queryStampInfoFromId(stampId))

            var total = 0
            if (params.isPrintBarcode) {
                total += 1
            }
            if (params.isPrintQRCode) {
                total += 1
            }
            var current = 0
            if (params.isPrintBarcode) {
                val cmd = BluePrintApi.requestStampAppLngPrintCmd(
                    brand,
                    model,
                    "StampBluetooth",
                    data!!.getCustomMap()
                )
                printByCmd(cmd, data, TaskIndex(printCount, index, total, current))
                current += 1
            }
            if (params.isPrintQRCode) {
                val cmd = BluePrintApi.requestStampAppLngPrintCmd(
                    brand,
                    model,
                    "StampBluetooth_2",
                    data!!.getCustomMap()
                )
                printByCmd(cmd, data, TaskIndex(printCount, index, total, current))
            }
        }
    }

    /**
     * Flattens the stamp into the string keys passed to the server command. A null field becomes
     * an empty string, so all six keys are always present. stampId is sent under the key
     * stampCode, and stampBarcodeTitle under stampBarCodeTitle.
     */
    private fun StampData.getCustomMap(): Map<String, String> {
        val map = HashMap<String, String>()
        map["stampCode"] = this.stampId ?: ""
        map["stampPhone"] = this.stampPhone ?: ""
        map["stampLast4Code"] = this.stampLast4Code ?: ""
        map["stampQRCode"] = this.stampQRCode ?: ""
        map["stampBarCodeTitle"] = this.stampBarcodeTitle ?: ""
        map["stampQRCodeTitle"] = this.stampQRCodeTitle ?: ""
        return map
    }
}
