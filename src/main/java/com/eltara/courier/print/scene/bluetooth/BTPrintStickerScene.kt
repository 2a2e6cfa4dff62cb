/*
 * Prints a sticker over Bluetooth a set number of times, choosing between a local template file
 * and a server-built command through useAppLngByServer. Both paths read StickerParams from the
 * print context, loop printCount times and pass each copy a TaskIndex of total count and position;
 * the server path first flattens the sticker fields into a string map.
 */
package com.eltara.courier.print.scene.bluetooth

import com.eltara.courier.print.PrintContext
import com.eltara.courier.print.api.BluePrintApi
import com.eltara.courier.print.params.StickerData
import com.eltara.courier.print.params.StickerParams
import com.eltara.courier.print.scene.AbsBluetoothPrintScene
import com.eltara.courier.print.task.TaskIndex
import kotlinx.coroutines.runBlocking

/**
 * 蓝牙打印：贴纸
 */
class BTPrintStickerScene(printContext: PrintContext) : AbsBluetoothPrintScene(printContext) {
    /**
     * The choice is made once per job, so every copy of one job takes the same path.
     */
    override fun startPrint() {
        if (useAppLngByServer()) {
            printByAppLngServer()
        } else {
            printByAppLngLocal()
        }
    }

    //本地模版 appLng
    private fun printByAppLngLocal() {
        // runBlocking holds the calling thread until every copy has been handed to printByFile.
        runBlocking {
            val params = printContext.params as StickerParams
            val printData = params.printData
            for (index in 0 until params.printCount) {
                // 根据打印机选择模板

                val file = BluePrintApi.prepareTemplateFile(
                    printerBrand,
                    printerModel,
                    "sticker",
                    "sticker"
                )
                // printData must be non-null here; with printCount 3 the copies carry TaskIndex(3,
                // 0), (3, 1) and (3, 2), and a printCount of 0 prints nothing.
                printByFile(file, printData!!, TaskIndex(params.printCount, index))

            }
        }
    }

    //服务端模版 appLng
    private fun printByAppLngServer() {
        runBlocking {
            val params = printContext.params as StickerParams
            val printData = params.printData
            for (index in 0 until params.printCount) {
                // 根据打印机选择模板
                val cmd = BluePrintApi.requestAppLngPrintCmd(
                    printerBrand, printerModel, "sticker", getCustomMap(
                        printData!!
                    )
                )
                printByCmd(cmd, printData, TaskIndex(params.printCount, index))

            }
        }
    }

    /**
     * Null title, name and phone become empty strings so every key is present; the QR code value
     * is stored as given.
     */
    private fun getCustomMap(sticker: StickerData) = with(HashMap<String, String>()) {
        put("stickerTitle", sticker.stickerTitle ?: "")
        put("stickerName", sticker.stickerName ?: "")
        put("stickerPhone", sticker.stickerPhone ?: "")
        put("stickerQRCode", sticker.stickerQRCode)
        return@with this
    }

    override fun stopPrint() {
    }
}
